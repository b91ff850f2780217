/*
 * Resolves movie, series, episode, program, live-channel and recording assets into serializable
 * models by calling the remote asset service and the recording data source, then handing the
 * results to the asset mapper together with the context. getAsset builds the full model,
 * getLighterAsset builds a reduced one for the player, and loadMoreRelatedAssets pages through a
 * program's related episodes. The program-based paths share one route: fetch the program, split
 * its series into now-playing, past and upcoming episodes via mapToRelatedProgram, load recorded
 * episodes, and work out the recording type. RxJava lookups are blocked on with blockingGet inside
 * the suspend functions. Service errors surface as exceptions, while recording-related failures
 * are logged and replaced by defaults.
 */
package dk.soltanex.asset.data.odp

import android.content.Context

import dk.soltanex.asset.data.odp.model.liveStatus
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.ChannelTv
import dk.soltanex.asset.model.data.Duration
import dk.soltanex.asset.model.data.Image
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.asset.model.data.RecordingStatus
import dk.soltanex.asset.model.data.RelatedMovie

import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

import retrofit2.Response
import unnamed.AppLogger
import unnamed.AssetMapper
import unnamed.AssetMetadataSource
import unnamed.LoadMoreData
import unnamed.LoadMoreData.NextPageLoadMore
import unnamed.LoadMoreData.PreviousPageLoadMore
import unnamed.LoadMoreData.ResetLoadMore
import unnamed.MappedEpisodes
import unnamed.RecordingDataSource
import unnamed.RecordingType
import unnamed.toProgramEpisodes

import yiuo.mobile.tv.R

/**
 * Holds no mutable state; the context is passed to the mapper and used for string resources.
 */
internal class OdpAssetMetadataSource(
    private val assetService: OdpAssetService,
    private val recordingDataSource: RecordingDataSource,
    private val context: Context
) : AssetMetadataSource {

    // Returns the body of a successful response, otherwise throws with the error body or the status message
    private fun <T> Response<T>.unwrapResponse() = if (raw().isSuccessful) body()!! else
        throw Exception(errorBody()?.string()?.ifEmpty { null } ?: raw().message ?: "Unknown Error!")

    /**
     * Picks one branch per asset type, and each branch makes its own service calls in order. An
     * unsuccessful service response throws through unwrapResponse rather than returning null.
     */
    override suspend fun getAsset(id: String, assetType: AssetType): Serializable? {
        AppLogger.info("Trying to get asset = $id type = $assetType")
        val mapper = AssetMapper
        return when (assetType) {
            // Access and related movies are looked up with the id from the fetched movie, not the
            // id passed in.
            AssetType.SUBSCRIPTION_MOVIE_ASSET, AssetType.RENTAL_MOVIE_ASSET -> {
                val movieApi = assetService.getMovieInfoSuspend(id).unwrapResponse()
                // Falls back to true when the access call fails or has no body.
                val hasAccess = hasAccessToMovie(movieApi.id)
                val relatedMovie = getRelatedMovie(movieApi.id, assetType)
                mapper.toMovieAsset(movieApi, hasAccess, relatedMovie, assetType, context)
            }

            AssetType.SERIES_ASSET -> {
                val seriesApi = assetService.getTvShowSuspend(id).unwrapResponse()
                mapper.toSeriesAsset(seriesApi, assetType, context)
            }

            // An episode needs its whole series, so a second request fetches the show and flattens
            // it to one episode list per season.
            AssetType.EPISODE_ASSET -> {
                val movieApi = assetService.getMovieInfoSuspend(id).unwrapResponse()
                val episodes = movieApi.tvShowId?.let { tvShowId ->
                    val seriesApi = assetService.getTvShowSuspend(tvShowId).unwrapResponse()
                    // The episodes of every season are kept so the next episode can be found. A movie
                    // without tvShowId gets null.
                    mapper.toSeriesAsset(seriesApi, assetType, context).seasons.mapTo(ArrayList()) { it.episodes }
                }
                // The episode list is null when the movie has no tvShowId.
                AssetMapper.toEpisode(movieApi, episodes)
            }

            // Makes four sequential lookups: program, related series episodes, recorded episodes
            // and recording type.
            AssetType.PROGRAM_ASSET -> {
                val program = assetService.getProgramSuspend(id).unwrapResponse()
                // The program's own id is passed so that it is left out of the related lists.
                val relatedProgram = mapToRelatedProgram(id, program.seriesId)
                val episodes = getProgramEpisodes(program.seriesId)
                // Unlike the recording branch, this path may upgrade the type to RECONCILED when
                // EPG recording is supported.
                val recordingType = getRecordingType(id, program.seriesId)

                mapper.toProgramAsset(
                    program = program,
                    assetType = assetType,
                    episodeGroup = relatedProgram,
                    recordingType = recordingType,
                    episodes = episodes,
                    context = context
                )
            }

            // Here the id is a channel number; a non-numeric id makes toInt throw
            // NumberFormatException.
            AssetType.LIVE_PROGRAM_ASSET -> {
                val channelId = id.toInt()
                // This call skips unwrapResponse, so a failed response gives a null body, and the
                // line below turns that into an IllegalStateException.
                val nowAndNext = assetService.getNowAndNextForChannel(channelId)
                    .body()
                val program = nowAndNext?.getNow
                    ?: throw IllegalStateException("Error: No live tv program found")

                // Related lookups use the current program's id, not the channel id.
                val relatedProgram = mapToRelatedProgram(program.programId.toString(), program.seriesId)
                val episodes = getProgramEpisodes(program.seriesId)
                val recordingType = getRecordingType(program.programId.toString(), program.seriesId)

                mapper.toProgramAsset(
                    program = program,
                    assetType = assetType,
                    episodeGroup = relatedProgram,
                    recordingType = recordingType,
                    episodes = episodes,
                    context = context
                )
            }

            // A failed recording lookup is retried once; blockingGet throws if the retry also
            // fails.
            AssetType.RECORDING_PROGRAM_ASSET -> {
                val recording = recordingDataSource.getRecording(id)
                    .onErrorResumeNext { recordingDataSource.getRecording(id) }
                    .blockingGet()
                val relatedProgram = mapToRelatedProgram(id, recording.recording.seriesId.toString())
                val episodes = getProgramEpisodes(recording.recording.seriesId.toString())
                // Uses getRecordingTypeSafe, so no EPG support check is made and the type may be
                // null.
                mapper.recordingToProgramAsset(
                    item = recording,
                    assetType = assetType,
                    episodeGroup = relatedProgram,
                    episodes = episodes,
                    recordingType = getRecordingTypeSafe(id, recording.recording.seriesId.toString()),
                    context = context,
                )
            }
        }
    }

    /**
     * Each result is an empty program asset that carries only an episode list for the requested
     * page.
     */
    override suspend fun loadMoreRelatedAssets(id: String, loadMoreData: LoadMoreData): Serializable {
        val mapper = AssetMapper
        return when (loadMoreData) {
            is ResetLoadMore -> {
                // Reset has no series id, so it costs an extra program request to find one and
                // returns the past episodes.
                val seriesId = getProgramSeriesId(id)
                val mappedEpisodes = mapToRelatedProgram(id, seriesId)
                mapper.emptyProgramAsset(id, mappedEpisodes.previously)
            }

            is NextPageLoadMore -> {
                val mappedEpisodes = mapToRelatedProgram(id, loadMoreData.seriesId)
                // Returns the upcoming episodes, with the program itself excluded.
                mapper.emptyProgramAsset(id, mappedEpisodes.comingUp)
            }

            is PreviousPageLoadMore -> {
                // Unlike the other two, this page comes from the series recordings, not from the
                // program series listing.
                val episodes = getProgramEpisodes(loadMoreData.seriesId)
                mapper.emptyProgramAsset(id, episodes)
            }
        }
    }

    /**
     * Follows the same dispatch as getAsset but skips related movies, recorded episodes and, for
     * scheduled and live programs, the recording-type lookup.
     */
    override suspend fun getLighterAsset(id: String, assetType: AssetType): Serializable? {
        AppLogger.info("Trying to get lighter asset for player = $id type = $assetType")
        val mapper = AssetMapper
        return when (assetType) {
            AssetType.SUBSCRIPTION_MOVIE_ASSET, AssetType.RENTAL_MOVIE_ASSET -> {
                val movieApi = assetService.getMovieInfoSuspend(id).unwrapResponse()
                val hasAccess = hasAccessToMovie(movieApi.id)
                // Related movies are not fetched, so an empty list is passed.
                mapper.toMovieAsset(movieApi, hasAccess, emptyList(), assetType, context)
            }

            AssetType.SERIES_ASSET -> {
                val seriesApi = assetService.getTvShowSuspend(id).unwrapResponse()
                mapper.toSeriesAsset(seriesApi, assetType, context)
            }

            // Matches getAsset: a second request loads the series so the mapper gets the episodes
            // of every season.
            AssetType.EPISODE_ASSET -> {
                val movieApi = assetService.getMovieInfoSuspend(id).unwrapResponse()
                val episodes = movieApi.tvShowId?.let { tvShowId ->
                    val seriesApi = assetService.getTvShowSuspend(tvShowId).unwrapResponse()
                    mapper.toSeriesAsset(
                        seriesApi,
                        assetType,
                        context
                    ).seasons.mapTo(ArrayList()) { it.episodes }
                }
                AssetMapper.toEpisode(movieApi, episodes)
            }

            AssetType.PROGRAM_ASSET -> {
                val program = assetService.getProgramSuspend(id).unwrapResponse()
                // The related series listing is still requested here, though the recording type is
                // fixed to OK.
                val relatedProgram = mapToRelatedProgram(id, program.seriesId)
                mapper.toProgramAsset(
                    program = program,
                    assetType = assetType,
                    episodeGroup = relatedProgram,
                    recordingType = RecordingType.OK,
                    context = context
                )
            }

            AssetType.LIVE_PROGRAM_ASSET -> {
                val channelId = id.toInt()
                // A missing body or a missing current program both throw, and the next program is
                // handed to the mapper.
                val nowAndNext =
                    assetService.getNowAndNextForChannel(channelId).body()
                        ?: throw IllegalStateException("Error: No live tv program found")
                mapper.toProgramAsset(
                    program = nowAndNext.getNow ?: throw IllegalStateException("Error: No live tv program found"),
                    assetType = assetType,
                    nextProgram = nowAndNext.getNext,
                    recordingType = RecordingType.OK,
                    context = context
                )
            }

            // The recording is fetched with one retry, as in getAsset, and its type is still
            // resolved safely.
            AssetType.RECORDING_PROGRAM_ASSET -> {
                val recording = recordingDataSource.getRecording(id)
                    .onErrorResumeNext { recordingDataSource.getRecording(id) }
                    .blockingGet()
                mapper.recordingToProgramAsset(
                    item = recording,
                    assetType = assetType,
                    recordingType = getRecordingTypeSafe(id, recording.recording.seriesId.toString()),
                    context = context
                )
            }
        }
    }

    /**
     * Maps each allowed channel and its current and next program into a ChannelTv row.
     */
    override suspend fun getChannelList(): List<ChannelTv> {
        val model = assetService.getLiveChannelListSuspend().unwrapResponse()
        val allowed = model.allowedChannels.map { channel ->

            val channelId = channel.id
            val channelName = channel.niceName

            // Formats epoch seconds as HH:mm in the device zone; with begin 3600 and end 7200 in
            // UTC this gives "01:00 - 02:00". It is empty when there is no current program.
            val programTimeTitle = channel.getNow?.let { now ->
                val startTime = DateTimeFormatter.ofPattern("HH:mm")
                    .withZone(ZoneId.systemDefault())
                    .format(Instant.ofEpochSecond(now.begin))

                val endTime = DateTimeFormatter.ofPattern("HH:mm")
                    .withZone(ZoneId.systemDefault())
                    .format(Instant.ofEpochSecond(now.end))

                "$startTime - $endTime"
            } ?: ""

            // Joins the time range and the channel name through a two-parameter string resource.
            val title = context.getString(
                R.string.DoubleParameterTitle,
                programTimeTitle,
                channel.niceName
            )

            // Calling toString on a null title yields the text "null" when no current program
            // exists.
            val subtitle = channel.getNow?.programTitle.toString()
            val nextTitle = channel.getNext?.programTitle ?: ""
            // This also gives "null" when there is no next program.
            val nextProgramId = channel.getNext?.programId.toString()
            // The logo is taken from the current program's channel info and is empty when absent.
            val nextImageUrl = channel.getNow?.channelInfo?.channelLogo ?: ""
            val currentImageUrl = channel.getNow?.cover ?: ""
            // A missing program falls back to epoch zero, so the string is "1970-01-01T00:00:00Z".
            val start = Instant.ofEpochSecond(channel.getNow?.begin ?: 0).toString()
            val end = Instant.ofEpochSecond(channel.getNow?.end ?: 0).toString()


            ChannelTv(
                channelId = channelId,
                name = channelName,
                subHeader = title,
                currentProgram = subtitle,
                nextProgram = nextTitle,
                nextProgramId = nextProgramId,
                logoUrl = nextImageUrl,
                backdropUrl = currentImageUrl,
                currentProgramStart = start,
                currentProgramEnd = end,
            )
        }
        return allowed
    }

    /**
     * Access starts as true; only a successful response with a body can replace it with the
     * returned flag.
     */
    private suspend fun hasAccessToMovie(id: String): Boolean {
        val response = assetService.getMovieAccessSuspend(id)
        var hasAccess = true
        if (response.raw().isSuccessful) {
            response.body()?.let { hasAccess = it.access }
        }
        return hasAccess
    }

    /**
     * A failed response has a null body, so the result is an empty list rather than an exception.
     */
    private suspend fun getRelatedMovie(id: String, assetType: AssetType): List<RelatedMovie> {
        return assetService.getRelatedMoviesSuspend(id)
            .body()?.map { movie ->
                AssetMapper.run {
                    val id = movie.id
                    val title = movie.title
                    // The subtitle is built from the genres joined with commas, the year and the
                    // duration, all as text.
                    val subtitle = buildTitle(
                        type = assetType,
                        genre = movie.genres.joinToString(),
                        year = movie.year.toString(),
                        duration = movie.duration.toString(),
                        context = context
                    )
                    val minutes = movie.duration
                    val tagUrl = movie.badgeImageUrl
                    val iconUrl = movie.coverImageUrl
                    // Only the first rating is used; it is null when the list is empty.
                    val rating = movie.ratings.firstOrNull()?.rating?.toString()
                    val description = movie.summaryShort

                    RelatedMovie(minutes, id, title, subtitle, tagUrl, iconUrl, rating, description)
                }
            } ?: emptyList()
    }

    /**
     * Takes the programs of the first returned series, drops those whose archive expiry is 0, and
     * maps the rest. It returns null when there is no body or no series.
     */
    private suspend fun getRelatedProgram(id: String): List<ProgramEpisode>? {
        return assetService.getProgramSeriesSuspend(id)
            .body()?.series?.firstOrNull()?.programs
            ?.filter { it.expiresFromArchive.toInt() != 0 }
            ?.map { program ->

            val id = program.programId.toString()
            val seriesId = program.seriesId
            val title = program.programTitle ?: ""
            val description = program.description
            // Holds the episode number; it is null when the value is not numeric.
            val season = program.seriesInfoEpisodeNo?.toIntOrNull()
            val end = program.end
            val start = program.begin
            val timestampDate = program.programDate
            // The program length is taken in seconds and narrowed to Int.
            val duration = program.getDuration(TimeUnit.SECONDS).toInt()

            // Epoch-second fields are turned into Date values, with the start also kept as an
            // ISO-8601 string.
            val model = Duration(
                end = Date.from(Instant.ofEpochSecond(end)),
                start = Date.from(Instant.ofEpochSecond(start)),
                duration = duration,
                date = Date.from(Instant.ofEpochSecond(timestampDate)),
                startTimeInString = Instant.ofEpochSecond(start).toString()
            )
            val image = Image(cover = program.cover, backdrop = null)
            val expiresFromArchive = Instant.ofEpochSecond(program.expiresFromArchive).toString()
            val liveStatus = program.liveStatus
            val recordable = program.recordable
            // The listing carries no recording state, so each episode starts as UNKNOWN.
            val recordingStatus = RecordingStatus.UNKNOWN
            val channelName = program.channelInfo?.name ?: ""
            val channelId = program.channelId
            val logoUrl = program.channelInfo?.channelLogo
            // The series id is what fills seriesChannelId.
            val seriesName = seriesId

            ProgramEpisode(
                id = id,
                seriesId = seriesId,
                title = title,
                description = description,
                episodeNumber = season,
                duration = model,
                image = image,
                expireDate = expiresFromArchive,
                liveStatus = liveStatus,
                recordingStatus = recordingStatus,
                npvrAllowed = recordable,
                channelName = channelName,
                channelId = channelId,
                channelLogoUrl = logoUrl,
                seriesChannelId = seriesName
            )
        }
    }

    /**
     * Blocks on the series recordings and converts them to episodes. A null seriesId, a
     * non-numeric one or a failed call is logged and gives an empty list.
     */
    private fun getProgramEpisodes(seriesId: String?): List<ProgramEpisode> {
        return try {
            recordingDataSource.recordingRepository
                .getSeriesRecordings(seriesId!!.toLong())
                .map { recordings: List<unnamed.RecordingItem> -> recordings.toProgramEpisodes() }
                .blockingGet()
        } catch (e: Exception) {
            val error = Exception("Fetch recordings failed", e)
            AppLogger.error(error)
            emptyList()
        }
    }

    /**
     * Passes through whatever the data source returns, including null, and logs any error and
     * falls back to OK.
     */
    private fun getRecordingTypeSafe(
        programId: String,
        seriesId: String,
    ): RecordingType? {
        return try {
            recordingDataSource.getRecordingType(programId, seriesId = seriesId)
                .blockingGet()
        } catch (e: Exception) {
            val error = Exception("Fetch recording type failed", e)
            AppLogger.error(error)
            RecordingType.OK
        }
    }

    /**
     * Asks for EPG support first, then for the type; an OK type becomes RECONCILED when support is
     * present. A failure in either call is logged and gives OK.
     */
    private fun getRecordingType(
        programId: String,
        seriesId: String,
    ): RecordingType {
        return try {
            val epgRecordingSupport = recordingDataSource.recordingRepository
                .hasEpgRecordingSupport(programId)
                .blockingGet()

            var recordingType = recordingDataSource.getRecordingType(programId, seriesId = seriesId)
                .blockingGet()

            // Enforce EPG recording support
            if (recordingType == RecordingType.OK && epgRecordingSupport) {
                recordingType = RecordingType.RECONCILED
            }

            recordingType
        } catch (e: Exception) {
            val error = Exception("Fetch recording type failed", e)
            AppLogger.error(error)
            RecordingType.OK
        }
    }

    /**
     * Splits the series episodes by live status and leaves out the given id. For past A (start 10)
     * and B (start 20), live C, upcoming D and id B, previously is [A], nowPlaying is C, comingUp
     * is [D] and currentIndex is 2.
     */
    private suspend fun mapToRelatedProgram(id: String, seriesId: String): MappedEpisodes {
        val allEpisodes = getRelatedProgram(seriesId)

        // When the live episode is the given program, nowPlaying becomes null; when none is live,
        // takeIf keeps null.
        val nowPlaying = allEpisodes?.find { episode -> episode.liveStatus == LiveStatus.LIVE }
            .takeIf { it?.id != id }
        val previously = allEpisodes?.filter { episode ->
            episode.liveStatus == LiveStatus.PAST
        }
            ?.sortedByDescending { episode -> episode.duration?.start }
            ?.filter { episode -> episode.id != id }
        val comingUp = allEpisodes?.filter { episode ->
            episode.liveStatus == LiveStatus.UPCOMING
        }?.filter { episode -> episode.id != id }

        // Counts the past episodes plus one when something is live; it is null when the series
        // lookup gave null.
        val currentIndex = previously?.size?.let { it + if (nowPlaying == null) 0 else 1 }

        return MappedEpisodes(
            nowPlaying = nowPlaying,
            previously = previously,
            comingUp = comingUp,
            currentIndex = currentIndex
        )
    }

    /**
     * Costs a full program request just to read its series id; service errors throw through
     * unwrapResponse.
     */
    private suspend fun getProgramSeriesId(id: String): String {
        return assetService.getProgramSuspend(id).unwrapResponse().seriesId
    }
}
