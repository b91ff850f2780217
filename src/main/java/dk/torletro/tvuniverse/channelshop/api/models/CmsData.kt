/*
 * Holds one CMS record as read from JSON by Gson, with each field mapped to its snake_case key
 * through its SerializedName annotation. Every constructor parameter has a default, so Kotlin
 * emits a no-argument constructor that Gson can use to build instances. Any key absent from the
 * JSON therefore keeps its default: zero for the ints, null for the strings and an empty array for
 * categories.
 */
package dk.torletro.tvuniverse.channelshop.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets whole instances be written with Java serialization. The fields
 * typed Any? take whatever value Gson builds for that JSON entry, such as a string, number or map.
 * The two choice group fields are private vals, so other code sees them only through the generated
 * toString, equals and hashCode. Those generated methods compare categories by array reference
 * rather than by contents.
 */
data class CmsData(
        /**
         * The id of this CmsData.
         */
        @field:SerializedName("id") var id: Int = 0,
        /**
         * The cms ref of this CmsData.
         */
        @field:SerializedName("cms_ref") var cmsRef: String? = null,
        @field:SerializedName("master_db_id") var masterDbId: String? = null,
        @field:SerializedName("link") var link: String? = null,
        @field:SerializedName("video_link") var videoLink: String? = null,
        @field:SerializedName("tv_guide") var tvGuide: String? = null,
        @field:SerializedName("description") var description: String? = null,
        @field:SerializedName("short_description") var shortDescription: String? = null,
        @field:SerializedName("expiry_description") var expiryDescription: String? = null,
        @field:SerializedName("description_epg") var descriptionEpg: String? = null,
        @field:SerializedName("categories") var categories: Array<String> = emptyArray(),
        @field:SerializedName("css_class") var cssClass: Any? = null,
        @field:SerializedName("css_bg_hex") var cssBgHex: Any? = null,
        @field:SerializedName("css_bg_rgb") var cssBgRgb: Any? = null,
        @field:SerializedName("img_cover") var imgCover: String? = null,
        @field:SerializedName("img_bg_addons") var imgBgAddons: Any? = null,
        @field:SerializedName("img_bg_voucher") var imgBgVoucher: Any? = null,
        @field:SerializedName("logo_large") var logoLarge: String? = null,
        @field:SerializedName("logo_small") var logoSmall: String? = null,
        @field:SerializedName("logo_small_seapp") var logoSmallSeapp: String? = null,
        @field:SerializedName("logo_large_seapp") var logoLargeSeapp: String? = null,
        @field:SerializedName("logo_extralarge") var logoExtralarge: String? = null,
        @field:SerializedName("logo_super") var logoSuper: String? = null,
        @field:SerializedName("logo_mega") var logoMega: String? = null,
        @field:SerializedName("logo_netgem") var logoNetgem: String? = null,
        @field:SerializedName("logo_svg") var logoSvg: String? = null,
        @field:SerializedName("web_tv_id") var webTvId: String? = null,
        @field:SerializedName("description_technical") var descriptionTechnical: String? = null,
        @field:SerializedName("logo_png400") var logoPng400: String? = null,
        @field:SerializedName("logo_eps") var logoEps: String? = null,
        /**
         * The cms ref of the choice group this CmsData belongs to.
         */
        @field:SerializedName("choice_group_cms_ref")
        private val choiceGroupCmsRef: String? = null,
        /**
         * The choice group name.
         */
        @field:SerializedName("choice_group_name") private val choiceGroupName: String? = null,
        /**
         * The popularity index from CMS.
         */
        @field:SerializedName("popularity") var popularity: Int = 0) : Serializable
