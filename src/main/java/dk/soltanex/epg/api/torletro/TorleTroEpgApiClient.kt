/*
 * Implements EpgApi over the Response-returning endpoints of EpgApiService. Each mapper first
 * checks the raw HTTP status and throws IllegalArgumentException carrying the status code on
 * failure. It then checks that the returned ids match the requested one and, for channels and day
 * programs, stamps cacheExpiration computed from the response headers. Because the mappers run
 * inside RxJava map, these exceptions reach subscribers as Single errors rather than escaping the
 * call.
 */
package dk.soltanex.epg.api.torletro

import dk.soltanex.epg.api.ExpirationDateCalculator
import dk.soltanex.epg.models.ChannelTvDay
import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import io.reactivex.Single
import retrofit2.Response
import unnamed.EpgApi

class TorleTroEpgApiClient(
    private val epgApiService: EpgApiService,
    private val expirationDateCalculator: ExpirationDateCalculator
) : EpgApi {

    companion object {
        const val ERROR_MESSAGE_WRONG_SERIES_ID = "Wrong seriesId"
        const val ERROR_MESSAGE_WRONG_PROGRAM_ID = "Wrong programId"
        const val ERROR_MESSAGE_WRONG_CHANNEL_ID = "Wrong channelId"
    }

    // Thrown with the HTTP status code when a response is not successful
    val exception: (Int) -> Nothing = { code -> throw IllegalArgumentException(code.toString()) }

    /**
     * The now timestamp is only used as the base for the cache expiry of every returned channel.
     */
    override fun getChannels(now: Long): Single<List<EpgChannel>> =
        epgApiService.getChannelsResponse().map { response -> mapChannels(now, response) }

    override fun getProgram(programId: Int, mediaPath: String?): Single<TvProgram> =
        epgApiService.getProgramResponse(programId).map { mapProgram(programId, it) }

    override fun getProgramSeries(seriesId: Int, mediaPath: String?): Single<List<TvProgram>> =
        epgApiService.getProgramSeriesResponse(mutableMapOf<String, String>().apply { put("seriesId", seriesId.toString()) })
            .map { mapProgramSeries(seriesId, it) }

    override fun getPrograms(channelId: Int, mediaPath: String?, tvDate: String, now: Long): Single<List<TvProgram>> =
        epgApiService.getChannelTvDayResponse(channelId, tvDate)
            .map { mapPrograms(channelId, now, it) }

    private fun mapChannels(now: Long, response: Response<List<EpgChannel>>): List<EpgChannel> {
        val rawResponse = response.raw()
        if (!rawResponse.isSuccessful) {
            exception(rawResponse.code)
        }
        // A missing body becomes an empty list, so nothing is stamped and the caller gets no
        // channels instead of an error.
        val channels = response.body() ?: listOf()
        val cacheExpiration = expirationDateCalculator.calculate(now, response.raw().headers)
        channels.forEach { it.cacheExpiration = cacheExpiration }

        return channels
    }

    private fun mapProgram(programId: Int, response: Response<TvProgram>): TvProgram? {
        val rawResponse = response.raw()
        if (!rawResponse.isSuccessful) {
            exception(rawResponse.code)
        }
        val target = response.body()
        // Fails when the body is null or its id differs from the requested one, so a null program
        // is never returned.
        require(validateId(programId, target?.id)) { ERROR_MESSAGE_WRONG_PROGRAM_ID }

        return target
    }

    private fun mapProgramSeries(seriesId: Int, response: Response<List<TvProgram>>): List<TvProgram>? {
        val rawResponse = response.raw()
        if (!rawResponse.isSuccessful) {
            exception(rawResponse.code)
        }
        val target = response.body()
        // A null body skips the check and is returned as null. Otherwise every program's
        // seriesChannelId must equal seriesId, and one mismatch fails the whole list.
        target?.forEach { require(validateId(seriesId, it.seriesChannelId)) { ERROR_MESSAGE_WRONG_SERIES_ID } }

        return target
    }

    private fun mapPrograms(channelId: Int, now: Long, response: Response<ChannelTvDay>): List<TvProgram> {
        val rawResponse = response.raw()
        if (!rawResponse.isSuccessful) {
            exception(rawResponse.code)
        }
        val channelTvDay = response.body()
        // A null body also fails here, so the elvis below only covers a day whose programs list is
        // null.
        require(validateId(channelId, channelTvDay?.channelId)) { ERROR_MESSAGE_WRONG_CHANNEL_ID }
        val programs = channelTvDay?.programs ?: listOf()

        val cacheExpiration = expirationDateCalculator.calculate(now, response.raw().headers)
        programs.forEach { it.cacheExpiration = cacheExpiration }

        return programs
    }

    /**
     * A null id never matches. For example, (5, null) gives false and (5, 5) gives true.
     */
    private fun validateId(expectedId: Int, checkableId: Int?) = checkableId != null && expectedId == checkableId

}
