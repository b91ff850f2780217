/*
 * Converts catalogue models (movies, TV shows, EPG programs, recordings and episodes) into the
 * app's Asset types. Each mapping copies fields across, fills nullable ids with 0 or empty
 * strings, and calls buildTitle to build the subheader from localized string resources. The
 * subheader's layout depends on the AssetType passed in, not on the source model. Epoch-second
 * timestamps and availability values become java.util.Date, and neighbouring episodes (next and
 * binge) are found by searching the lists the caller supplies. The object holds no state of its
 * own.
 */
package unnamed

import android.content.Context
import dk.soltanex.asset.data.odp.model.MovieInfo
import dk.soltanex.asset.data.odp.model.Program
import dk.soltanex.asset.data.odp.model.Rating
import dk.soltanex.asset.data.odp.model.TvShow
import dk.soltanex.asset.data.odp.model.liveStatus
import dk.soltanex.asset.data.odp.model.getNow
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetAvailability
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.Description
import dk.soltanex.asset.model.data.Duration
import dk.soltanex.asset.model.data.IMDB
import dk.soltanex.asset.model.data.Image
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.asset.model.data.RecordingStatus
import dk.soltanex.asset.model.data.RelatedMovie
import dk.soltanex.asset.model.data.RentalInfo
import dk.soltanex.asset.model.data.StreamInfo
import dk.soltanex.asset.model.data.StreamableContent
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import yiuo.mobile.tv.R

object AssetMapper {
	/**
	 * Picks a format resource from the asset type and whether genre is non-empty, then fills it
	 * with a type label, the genre and a duration or series text. Year is used only for movies,
	 * and seriesName only for series. Duration is a minute count as a string, formatted by
	 * DurationFormat.formatMinutesString. For example, a rental movie with genre "Drama", year
	 * "2020" and duration "95" uses QuadParameterTitle with the movies label, "Drama", "2020" and
	 * the formatted 95 minutes. With an empty genre, TrippleParameterTitle drops the genre slot.
	 * Because this when has no else branch, adding an AssetType value requires a new branch here.
	 */
	fun buildTitle(type: AssetType, genre: String, year: String = "", duration: String = "", seriesName: String = "", context: Context): String = when (type) {
		AssetType.SUBSCRIPTION_MOVIE_ASSET, AssetType.RENTAL_MOVIE_ASSET -> {
			if (genre.isNotEmpty()) {
				context.getString(R.string.QuadParameterTitle, context.getString(R.string.GlobalMovies), genre, year, DurationFormat.formatMinutesString(context, duration))
			} else {
				context.getString(R.string.TrippleParameterTitle, context.getString(R.string.GlobalMovies), year, DurationFormat.formatMinutesString(context, duration))
			}
		}

		AssetType.SERIES_ASSET -> {
			// A genre equal to the series label itself counts as no genre, so the label is not
			// shown twice.
			if (genre.isNotEmpty() && genre != context.getString(R.string.GlobalSerie)) {
				context.getString(R.string.TrippleParameterTitle, context.getString(R.string.GlobalSerie), genre, seriesName)
			} else {
				context.getString(R.string.DoubleParameterTitle, context.getString(R.string.GlobalSerie), seriesName)
			}
		}

		// Live programs carry no type label, so with no genre the result is only the formatted
		// duration.
		AssetType.LIVE_PROGRAM_ASSET -> {
			if (genre.isNotEmpty()) {
				context.getString(R.string.DoubleParameterTitle, genre, DurationFormat.formatMinutesString(context, duration))
			} else {
				DurationFormat.formatMinutesString(context, duration)
			}
		}

		AssetType.EPISODE_ASSET, AssetType.PROGRAM_ASSET -> {
			if (genre.isNotEmpty()) {
				context.getString(R.string.TrippleParameterTitle, context.getString(R.string.GlobalTV), genre, DurationFormat.formatMinutesString(context, duration))
			} else {
				context.getString(R.string.DoubleParameterTitle, context.getString(R.string.GlobalTV), DurationFormat.formatMinutesString(context, duration))
			}
		}

		// Recordings use the same TV-label layout as episodes and programs.
		AssetType.RECORDING_PROGRAM_ASSET -> {
			if (genre.isNotEmpty()) {
				context.getString(R.string.TrippleParameterTitle, context.getString(R.string.GlobalTV), genre, DurationFormat.formatMinutesString(context, duration))
			} else {
				context.getString(R.string.DoubleParameterTitle, context.getString(R.string.GlobalTV), DurationFormat.formatMinutesString(context, duration))
			}
		}
	}

	/**
	 * Maps each rating to an IMDB entry that shares the given imdbId, keeping the input order. An
	 * empty ratings list gives an empty result.
	 */
	@Suppress("LocalVariableName")
	fun buildImdbRatings(imdbId: String, ratings: List<Rating>): ArrayList<IMDB> {
		val list = ArrayList<IMDB>(ratings.size)
		ratings.forEach { rating ->
			val url = rating.url
			val score = rating.rating
			val max = rating.max
			val vote = rating.votes
			list.add(IMDB(imdbId, url, score, max, vote))
		}

		return list
	}

	/**
	 * Builds an episode from MovieInfo and sets nextEpisodeId to the id of the entry that follows
	 * it in the flattened season lists.
	 */
	fun toEpisode(it: MovieInfo, seasonEpisodes: List<List<Asset.Episode>>?): Asset.Episode {
		// The episode following this one across all seasons
		var position: Int? = null
		if(seasonEpisodes != null) {
			position = seasonEpisodes.flatten().indexOfFirst { episode -> episode.id == it.id }
			// Example: flattened ids [a, b, c] with it.id b give index 1 and position 2, so the
			// next id is c. For the last episode, position equals the list size and getOrNull
			// returns null.
			position++
		}

		// When seasonEpisodes is null, position stays null and the safe-call chain yields null, so
		// nextEpisodeId is null.
		val episode = seasonEpisodes?.flatten()?.getOrNull(position ?: 0)
		return Asset.Episode(
			id = it.id,
			episodeName = it.episodeName.orEmpty(),
			title = it.title,
			subheader = it.tvShowName.orEmpty(),
			channelLogoUrl = it.badgeImageUrl,
			channelId = it.channelId ?: 0,
			episodeNumber = it.episodeNumber,
			seasonNumber = it.seasonNumber,
			seasonId = it.seasonId,
			seriesId = it.tvShowId,
			seriesName = it.tvShowName,
			link = it.urlId,
			description = Description(short = it.summaryShort, medium = it.summaryMedium, long = it.summaryLong),
			image = Image(cover = it.coverImageUrl, backdrop = it.backdropUrl),
			year = it.year,
			duration = it.duration,
			nextEpisodeId = episode?.id,
			channelName = it.channelName,
			genres = it.genres
		)
	}

	/**
	 * Returns a placeholder program with blank text, UNKNOWN statuses and a zero-length duration
	 * stamped with the current time. The same episodes list is placed in archived, future and
	 * recordings.
	 */
	fun emptyProgramAsset(assetId: String, episodes: List<ProgramEpisode>?): Asset.ProgramAsset {
		return Asset.ProgramAsset(
			id = assetId,
			title = "",
			subheader = "",
			image = Image("", null),
			channelLogoUrl = null,
			streamInfo = null,
			channelId = 0,
			seriesName = null,
			seriesId = null,
			genre = null,
			description = null,
			npvrAllowed = null,
			channelName = "",
			trackingId = "",
			streamableContent = StreamableContent.UNKNOWN,
			liveStatus = LiveStatus.UNKNOWN,
			recordingStatus = RecordingStatus.UNKNOWN,
			duration = Duration(
				start = Date(),
				end = Date(),
				duration = 0,
				date = Date(),
				startTimeInString = ""
			),
			liveEpisode = null,
			totalOfLiveAndArchiveEpisodes = null,
			archived = episodes,
			future = episodes,
			recordings = episodes,
			bingeEpisodeId = null,
			nextProgramName = null,
			episodeNumber = null,
			link = null,
			canStartOver = false,
			isSeries = false,
			programRecordingEnabled = null,
			seriesRecordingEnabled = null,
			archive = null
		)
	}

	/**
	 * The subheader joins all genres with ", " and adds year and duration. The IMDB field takes
	 * only the first rating, and a trailer is kept only when its DASH URL is non-empty.
	 * Availability converts the from and to values to dates in the DateConverter zone, and a
	 * missing channelId becomes 0.
	 */
	@Suppress("LocalVariableName")
	fun toMovieAsset(it: MovieInfo,
					 isRentable: Boolean,
					 relatedMovie: List<RelatedMovie>,
					 assetType: AssetType,
					 context: Context): Asset.MovieAsset {
		return Asset.MovieAsset(
			id = it.id,
			title = it.title,
			subheader = buildTitle(assetType, it.genres.joinToString(), it.year.toString(), it.duration.toString(), context = context),
			channelLogoUrl = it.badgeImageUrl,
			channelId = it.channelId ?: 0,
			type = assetType,
			description = Description(it.summaryShort, it.summaryMedium, it.summaryLong),
			duration = it.duration,
			year = it.year,
			image = Image(it.coverImageUrl, it.backdropUrl),
			imdb = if (it.ratings.isNotEmpty()) buildImdbRatings(it.imdbId.toString(), it.ratings).first() else null,
			trailer = it.trailer?.dashUrl?.takeIf { it.isNotEmpty() }?.let { StreamInfo(it) },
			cast = it.cast,
			directors = it.directors,
			genres = it.genres,
			ageRating = it.ageRating,
			relatedContent = relatedMovie,
			availability = AssetAvailability(
				from = Date(it.availableFrom.toEpochMillis(DateConverter.getZone())),
				to = Date(it.availableTo.toEpochMillis(DateConverter.getZone()))
			),
			rentalInfo = RentalInfo(
				isRentable,
				periodInMin = it.rentalPeriodMinutes,
				price = it.price
			),
			link = it.urlId,
			channelName = it.channelName
		)
	}

	/**
	 * Begin, end and programDate are epoch seconds converted to Date. The subheader shows the
	 * duration in minutes, while Duration.duration stores seconds. A past program that is not
	 * archived is marked NOT_IN_ARCHIVE, and every other program is STREAMABLE. episodeGroup
	 * supplies the live, previous and upcoming episodes, and recordingType decides which recording
	 * toggle is enabled.
	 */
	@Suppress("LocalVariableName")
	fun toProgramAsset(
		program: Program,
		assetType: AssetType,
		nextProgram: Program? = null,
		episodeGroup: MappedEpisodes? = null,
		episodes: List<ProgramEpisode> = emptyList(),
		recordingType: RecordingType,
		context: Context): Asset.ProgramAsset {
		return Asset.ProgramAsset(
			id = program.programId.toString(),
			title = program.programTitle.orEmpty(),
			subheader = buildTitle(assetType, program.genreSingle, duration = program.getDuration(TimeUnit.MINUTES).toString(), context = context),
			channelLogoUrl = program.channelInfo?.channelLogo,
			channelId = program.channelId,
			streamInfo = null,
			seriesId = program.seriesId,
			seriesName = program.seriesName,
			seriesChannelId = program.seriesId,
			isSeries = program.isSeries,
			trackingId = program.trackingId,
			channelName = program.channelInfo?.name.orEmpty(),
			description = program.description,
			episodeNumber = program.seriesInfoEpisodeNo?.let { IntParser.parse(it) },
			genre = program.genre,
			link = program.link,
			image = Image(program.cover, null),
			canStartOver = program.canStartOver,
			npvrAllowed = program.recordable,
			programRecordingEnabled = recordingType == RecordingType.Single,
			seriesRecordingEnabled = recordingType == RecordingType.Series,
			archive = program.isArchive,
			streamableContent = if (program.liveStatus == LiveStatus.PAST && !program.isArchive) StreamableContent.NOT_IN_ARCHIVE else StreamableContent.STREAMABLE,
			liveStatus = program.liveStatus,
			recordingStatus = RecordingStatus.UNKNOWN,
			duration = Duration(
				start = Date(Instant.ofEpochSecond(program.begin).toEpochMilli()),
				end = Date(Instant.ofEpochSecond(program.end).toEpochMilli()),
				duration = program.getDuration(TimeUnit.SECONDS).toInt(),
				date = Date(Instant.ofEpochSecond(program.programDate).toEpochMilli()),
				startTimeInString = Instant.ofEpochSecond(program.begin).toString()
			),
			liveEpisode = episodeGroup?.nowPlaying,
			totalOfLiveAndArchiveEpisodes = episodeGroup?.currentIndex,
			archived = episodeGroup?.previously,
			future = episodeGroup?.comingUp,
			recordings = episodes,
			// For past programs: the first episode numbered after the current one
			bingeEpisodeId = when {
				// Example: a past program with episode number "4" sorts the previous episodes with
				// ProgramEpisodeComparator and takes the first one numbered above 4. With no such
				// episode, or with no episodeGroup, the result is null.
				program.liveStatus == LiveStatus.PAST -> {
					if (program.seriesInfoEpisodeNo != null && program.seriesInfoEpisodeNo!!.isNotEmpty()) {
						// A non-numeric episode number makes toInt throw NumberFormatException,
						// which is caught here so the binge id falls back to null.
						try {
							episodeGroup?.previously
								?.sortedWith(ProgramEpisodeComparator())
								?.find { episode -> episode.episodeNumber?.let { number -> number > program.seriesInfoEpisodeNo.orEmpty().toInt() } ?: false }
								?.id
						} catch (error: NumberFormatException) {
							null
						}
					} else {
						null
					}
				}

				else -> null
			},
			nextProgramName = nextProgram?.programTitle
		)
	}

	/**
	 * Maps a recording to a ProgramAsset that streams from the item's URL. isSeries is true
	 * whenever the item's recordingId is not blank. Missing begin or end dates fall back to the
	 * current time in Duration.
	 */
	@Suppress("LocalVariableName")
	fun recordingToProgramAsset(item: RecordingItem,
								assetType: AssetType,
								episodeGroup: MappedEpisodes? = null,
								episodes: List<ProgramEpisode> = emptyList(),
								recordingType: RecordingType?,
								context: Context): Asset.ProgramAsset {
		val r = item.recording
		// Converts the length from seconds to whole minutes for the subheader, truncating, so 150
		// seconds gives "2".
		val value = r.durationSeconds.let { TimeUnit.SECONDS.toMinutes(it.toLong()) }.toString()

		val beginDate = r.beginDate
		val endDate = r.endDate
		val liveStatus = when {
			r.isLive(getNow()) -> LiveStatus.LIVE
			r.isPast(getNow()) -> LiveStatus.PAST
			else -> {
				// A recording that is neither live nor past is UPCOMING only when both dates are
				// known, it begins after now and it ends no earlier than now. Otherwise it is
				// UNKNOWN.
				val now = getNow()
				if (beginDate != null && beginDate.time > now && endDate != null && endDate.time >= now) LiveStatus.UPCOMING else LiveStatus.UNKNOWN
			}
		}

		return Asset.ProgramAsset(
			id = r.id,
			title = r.name,
			subheader = buildTitle(assetType, r.genre, duration = value, context = context),
			channelLogoUrl = r.channelLogo,
			streamInfo = StreamInfo(item.streamUrl),
			channelId = r.channelId,
			seriesId = r.seriesId.toString(),
			isSeries = item.recordingId.isNotBlank(),
			trackingId = "",
			description = r.description,
			link = null,
			channelName = r.channelName,
			genre = r.genre,
			image = Image(r.coverUrl, null),
			programRecordingEnabled = recordingType == RecordingType.Single,
			seriesRecordingEnabled = recordingType == RecordingType.Series,
			archive = r.isArchive,
			npvrAllowed = true,
			seriesName = r.seriesName,
			episodeNumber = null,
			canStartOver = false,
			streamableContent = StreamableContent.STREAMABLE,
			liveStatus = liveStatus,
			recordingStatus = RecordingStatus.fromValue(item.status.value),
			duration = Duration(
				start = beginDate ?: Date(),
				end = endDate ?: Date(),
				duration = r.durationSeconds,
				date = Date(),
				startTimeInString = ""
			),
			liveEpisode = episodeGroup?.nowPlaying,
			totalOfLiveAndArchiveEpisodes = episodeGroup?.currentIndex,
			archived = episodeGroup?.previously,
			future = episodeGroup?.comingUp,
			recordings = episodes,
			bingeEpisodeId = null,
			nextProgramName = null
		)
	}

	/**
	 * Each package becomes a Season whose episodes are mapped as in toEpisode, but with
	 * nextEpisodeId left null. IMDB is set only when ratings exist and imdbId is non-null.
	 */
	@Suppress("LocalVariableName")
	fun toSeriesAsset(show: TvShow, assetType: AssetType, context: Context): Asset.SeriesAsset {
		// Uses the season plural resource with the package count as the quantity and the first and
		// last season numbers as arguments. For example, three packages numbered 1 to 3 select the
		// form for 3 with the arguments 1 and 3. A show with no packages gets an empty string.
		val seasonTitle = when {
			show.packages.isNotEmpty() -> context.resources.getQuantityString(
				R.plurals.season,
				show.packages.size.takeIf { show.packages.isNotEmpty() } ?: 0,
				show.packages.firstOrNull()?.seasonNumber ?: " ",
				show.packages.lastOrNull()?.seasonNumber ?: " "
			)

			else -> ""
		}

		return Asset.SeriesAsset(
			id = show.id,
			title = show.name,
			subheader = buildTitle(assetType, show.genres.joinToString(), seriesName = seasonTitle, context = context),
			description = Description(short = show.summaryShort, medium = show.summaryMedium, long = show.summaryLong),
			imdb = if (show.ratings.isNotEmpty() && show.imdbId != null) buildImdbRatings(show.imdbId.toString(), show.ratings).firstOrNull() else null,
			channelLogoUrl = show.badgeImageUrl,
			year = show.year,
			cast = show.cast,
			directors = show.directors,
			channelId = show.channelId,
			genres = show.genres,
			ageRating = show.ageRating,
			artwork = show.artwork,
			yearRange = show.year.toString(),
			seasons = when {
				show.packages.isNotEmpty() -> show.packages.map {
					Asset.Season(
						title = it.name.orEmpty(),
						episodeCount = it.episodes.size,
						seasonNumber = it.seasonNumber,
						availability = AssetAvailability(
							Date(it.availableFrom.toEpochMillis(DateConverter.getZone())),
							Date(it.availableTo.toEpochMillis(DateConverter.getZone()))
						),
						episodes = ArrayList(it.episodes.map {
							Asset.Episode(
								id = it.id,
								episodeName = it.episodeName.orEmpty(),
								title = it.title,
								subheader = it.tvShowName.orEmpty(),
								channelLogoUrl = it.badgeImageUrl,
								channelId = it.channelId ?: 0,
								episodeNumber = it.episodeNumber,
								seasonNumber = it.seasonNumber,
								seasonId = it.seasonId,
								seriesId = it.tvShowId,
								seriesName = it.tvShowName,
								link = it.urlId,
								description = Description(short = it.summaryShort, medium = it.summaryMedium, long = it.summaryLong),
								image = Image(cover = it.coverImageUrl, backdrop = it.backdropUrl),
								year = it.year,
								duration = it.duration,
								nextEpisodeId = null,
								channelName = it.channelName,
								genres = it.genres
							)
						}),
						coverUrl = it.coverUrl
					)
				}

				else -> emptyList()
			}
		)
	}
}
