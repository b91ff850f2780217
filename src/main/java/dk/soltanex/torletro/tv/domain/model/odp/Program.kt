/*
 * Holds one broadcast program as Gson builds it from JSON. SerializedName gives the wire key for
 * each field, and the property initializers act as defaults for any key the JSON leaves out.
 * Channel, archive, start-over, series, category, recording and image data sit side by side in
 * flat fields, plus nested ChannelInfo and ImagesSixteenByNine objects. equals, hashCode and
 * toString all walk the same full field list in the same order, so two instances are equal only
 * when every field matches.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.DomainModel

class Program : Serializable, DomainModel {
  /**
   * begin and end carry no SerializedName, so Gson reads them from JSON keys of the same names;
   * each stays 0 when its key is absent.
   */
  val begin: Int = 0
  val end: Int = 0
  /**
   * This is one of only three vars, with imgPrefix and imagesSixteenByNine. It is not the
   * "startover" key, which fills canStartOver. It takes part in equals and hashCode, so changing
   * it on an instance held in a HashSet or used as a map key leaves that instance under its old
   * hash.
   */
  var isStartOver = false
  val channelName: String? = null
  val channelLogoLarge: String = ""

  @SerializedName("channel")
  val channelId: Int = 0

  /**
   * Stays -1 when the JSON has no ageRating key, which keeps a missing rating distinct from a real
   * rating of 0.
   */
  @SerializedName("ageRating")
  val ageRating: Int = -1

  /**
   * Private, and within this class it is read only by equals, hashCode and toString, as are the
   * other underscore-prefixed fields.
   */
  @SerializedName("description")
  private val _description: String? = ""

  @SerializedName("title")
  private val _programTitle: String? = ""

  @SerializedName("archive")
  val isArchive = false

  @SerializedName("startover")
  val canStartOver = false

  @SerializedName("id")
  private val _id: Int = 0

  @SerializedName("series_info")
  val seriesInfo: String? = ""

  @SerializedName("series_id")
  val seriesId: Int = 0

  /**
   * Defaults to true, so a program whose JSON omits is_series counts as a series.
   */
  @SerializedName("is_series")
  val isSeries = true

  @SerializedName("totalinarchive")
  val totalInArchive = 0

  @SerializedName("category_string")
  private val _categoryString: String? = ""

  @SerializedName("subcategory_string")
  private val _subcategoryString: String? = ""

  @SerializedName("actual_end")
  val actualEnd: Int = 0

  @SerializedName("actual_begin")
  val actualBegin: Int = 0

  @SerializedName("scrubbingallowed")
  val scrubbingAllowed = false

  @SerializedName("expiresfromarchive")
  val expiresFromArchive: Int = 0

  @SerializedName("imageprefix_secure")
  private var imgPrefix: String = ""

  @SerializedName("channel_info")
  val channelInfo: ChannelInfo? = null

  @SerializedName("images_sixteenbynine")
  var imagesSixteenByNine: ImagesSixteenByNine = ImagesSixteenByNine()

  /**
   * Also defaults to true, so a program is treated as recordable unless the JSON sends npvr_allow
   * false.
   */
  @SerializedName("npvr_allow")
  val recordable = true

  @SerializedName("episodeId")
  val episodeNumber: String? = ""

  @SerializedName("series_name")
  private val _seriesName: String? = ""

  /**
   * Compares all 28 properties one by one and returns false at the first mismatch. Any field added
   * to the class must go into both equals and hashCode, or equal objects could hash differently.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Program) return false

    if (begin != other.begin) return false
    if (end != other.end) return false
    if (isStartOver != other.isStartOver) return false
    if (channelName != other.channelName) return false
    if (channelLogoLarge != other.channelLogoLarge) return false
    if (channelId != other.channelId) return false
    if (ageRating != other.ageRating) return false
    if (_description != other._description) return false
    if (_programTitle != other._programTitle) return false
    if (isArchive != other.isArchive) return false
    if (canStartOver != other.canStartOver) return false
    if (_id != other._id) return false
    if (seriesInfo != other.seriesInfo) return false
    if (seriesId != other.seriesId) return false
    if (isSeries != other.isSeries) return false
    if (totalInArchive != other.totalInArchive) return false
    if (_categoryString != other._categoryString) return false
    if (_subcategoryString != other._subcategoryString) return false
    if (actualEnd != other.actualEnd) return false
    if (actualBegin != other.actualBegin) return false
    if (scrubbingAllowed != other.scrubbingAllowed) return false
    if (expiresFromArchive != other.expiresFromArchive) return false
    if (imgPrefix != other.imgPrefix) return false
    if (channelInfo != other.channelInfo) return false
    if (imagesSixteenByNine != other.imagesSixteenByNine) return false
    if (recordable != other.recordable) return false
    if (episodeNumber != other.episodeNumber) return false
    if (_seriesName != other._seriesName) return false

    return true
  }

  /**
   * Folds the same fields as equals, in the same order, with the 31 multiplier; null strings and a
   * null channelInfo contribute 0, and Int overflow simply wraps. Example: begin 0 gives 0, end 0
   * gives 31*0+0 = 0, and isStartOver false adds Boolean false's hash 1237, giving 31*0+1237 =
   * 1237.
   */
  override fun hashCode(): Int {
    var result = begin.hashCode()
    result = 31 * result + end.hashCode()
    result = 31 * result + isStartOver.hashCode()
    result = 31 * result + (channelName?.hashCode() ?: 0)
    result = 31 * result + channelLogoLarge.hashCode()
    result = 31 * result + channelId.hashCode()
    result = 31 * result + ageRating.hashCode()
    result = 31 * result + (_description?.hashCode() ?: 0)
    result = 31 * result + (_programTitle?.hashCode() ?: 0)
    result = 31 * result + isArchive.hashCode()
    result = 31 * result + canStartOver.hashCode()
    result = 31 * result + _id.hashCode()
    result = 31 * result + (seriesInfo?.hashCode() ?: 0)
    result = 31 * result + seriesId.hashCode()
    result = 31 * result + isSeries.hashCode()
    result = 31 * result + totalInArchive.hashCode()
    result = 31 * result + (_categoryString?.hashCode() ?: 0)
    result = 31 * result + (_subcategoryString?.hashCode() ?: 0)
    result = 31 * result + actualEnd.hashCode()
    result = 31 * result + actualBegin.hashCode()
    result = 31 * result + scrubbingAllowed.hashCode()
    result = 31 * result + expiresFromArchive.hashCode()
    result = 31 * result + imgPrefix.hashCode()
    result = 31 * result + (channelInfo?.hashCode() ?: 0)
    result = 31 * result + imagesSixteenByNine.hashCode()
    result = 31 * result + recordable.hashCode()
    result = 31 * result + (episodeNumber?.hashCode() ?: 0)
    result = 31 * result + (_seriesName?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints the private fields under their underscore names, so description and title text appear
   * in full in logs.
   */
  override fun toString(): String {
    return "Program(begin=$begin, end=$end, isStartOver=$isStartOver, channelName=$channelName, " +
        "channelLogoLarge=$channelLogoLarge, channelId=$channelId, ageRating=$ageRating, " +
        "_description=$_description, _programTitle=$_programTitle, isArchive=$isArchive, " +
        "canStartOver=$canStartOver, _id=$_id, seriesInfo=$seriesInfo, seriesId=$seriesId, " +
        "isSeries=$isSeries, totalInArchive=$totalInArchive, _categoryString=$_categoryString, " +
        "_subcategoryString=$_subcategoryString, actualEnd=$actualEnd, actualBegin=$actualBegin, " +
        "scrubbingAllowed=$scrubbingAllowed, expiresFromArchive=$expiresFromArchive, imgPrefix=$imgPrefix, " +
        "channelInfo=$channelInfo, imagesSixteenByNine=$imagesSixteenByNine, recordable=$recordable, " +
        "episodeNumber=$episodeNumber, _seriesName=$_seriesName)"
  }
}
