/*
 * Maps each kind of workflow output found in JSON to the class its payload is parsed into and to a
 * ContentType. Gson picks a constant by its SerializedName value. Where a constant has no
 * SerializedName, as with TRAILER, SERIES_EPISODE and NPVR_RECORDING, Gson matches the constant's
 * own name. A caller then asks the constant for getTypeClass, passing the workflow function, and
 * for contentType. Only EPG_PROGRAMS and CHANNELS look at the function.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import dk.soltanex.torletro.tv.domain.model.core.ContentType
import dk.soltanex.torletro.tv.domain.model.recordings.Recording
import dk.soltanex.torletro.tv.domain.model.recordings.Recordings
import unnamed.Button
import unnamed.Channels
import unnamed.Mixed
import unnamed.MixedRecommendation
import unnamed.Movie
import unnamed.PageLinks

enum class OutputType {
  @SerializedName("movies")
  MOVIES {
    override fun getTypeClass(function: String) = Movie::class.java
    override val contentType: ContentType
      get() = ContentType.MOVIE
  },

  /**
   * With no SerializedName, Gson selects this constant only for the literal JSON value TRAILER.
   * Its contentType is MOVIE, the same as MOVIES, so contentType alone cannot tell the two apart.
   */
  TRAILER {
    override fun getTypeClass(function: String) = Movie::class.java //Trailers are in the same format as movies
    override val contentType: ContentType
      get() = ContentType.MOVIE
  },

  @SerializedName("epgprograms")
  EPG_PROGRAMS {
    // The match is exact and case-sensitive. Function "nowandnext" yields NowAndNext; any other
    // value, for example "programs", falls back to Programs.
    override fun getTypeClass(function: String) =
      if (function == "nowandnext") NowAndNext::class.java else Programs::class.java

    override val contentType: ContentType
      get() = ContentType.TV_PROGRAM
  },

  @SerializedName("series")
  SERIES {
    override fun getTypeClass(function: String) = TvShows::class.java
    override val contentType: ContentType
      get() = ContentType.TV_SERIES
  },

  SERIES_EPISODE {
    override fun getTypeClass(function: String) = EpisodeInfo::class.java
    override val contentType: ContentType
      get() = ContentType.TV_SERIES
  },

  @SerializedName("channels")
  CHANNELS {
    // Only the exact function "channels" gets the Channels class; every other function value gets
    // ChannelInfo.
    override fun getTypeClass(function: String) =
      if (function == "channels") Channels::class.java else ChannelInfo::class.java

    // Reports TV_PROGRAM, the same value as EPG_PROGRAMS and EPG_PROGRAM_SERIES, so a branch on
    // contentType treats all three alike.
    override val contentType: ContentType
      get() = ContentType.TV_PROGRAM
  },

  @SerializedName("epgprogramseries")
  EPG_PROGRAM_SERIES {
    override fun getTypeClass(function: String) = ProgramSeries::class.java
    override val contentType: ContentType
      get() = ContentType.TV_PROGRAM
  },

  /**
   * Shares TV_RECORDING with NPVR_PROGRAMS but parses into Recording rather than Recordings.
   */
  NPVR_RECORDING {
    override fun getTypeClass(function: String) = Recording::class.java
    override val contentType: ContentType
      get() = ContentType.TV_RECORDING
  },

  @SerializedName("pagelinks")
  PAGE_LINKS {
    override fun getTypeClass(function: String) = PageLinks::class.java
    override val contentType: ContentType
      get() = ContentType.PAGE_LINKS
  },

  @SerializedName("mixed")
  MIXED {
    override fun getTypeClass(function: String) = Mixed::class.java
    override val contentType: ContentType get() = ContentType.MIXED
  },

  @SerializedName("button")
  BUTTON {
    override fun getTypeClass(function: String) = Button::class.java
    override val contentType: ContentType get() = ContentType.BUTTON
  },

  @SerializedName("npvrprograms")
  NPVR_PROGRAMS {
    override fun getTypeClass(function: String) = Recordings::class.java
    override val contentType: ContentType get() = ContentType.TV_RECORDING
  },

  @SerializedName("mixed-recommendation")
  MIXED_RECOMMENDATION {
    override fun getTypeClass(function: String) = MixedRecommendation::class.java
    override val contentType: ContentType get() = ContentType.MIXED_RECOMMENDATION
  },
  ;

  /**
   * Returns the class of the type of output the workflow contains.
   *
   * @param function used when interpreting EPG_PROGRAMS and CHANNELS
   *
   * @return Type of workflows output
   */
  abstract fun getTypeClass(function: String): Class<*>

  /**
   * The category the payload is filed under. Several constants share one value, so a ContentType
   * cannot be mapped back to a single OutputType.
   */
  abstract val contentType: ContentType
}
