package unnamed

import dk.soltanex.npvr.data.api.NpvrApiService
import dk.soltanex.npvr.data.api.model.NpvrQuotaApiModel
import dk.soltanex.npvr.data.api.model.NpvrRecordingApiModel
import io.reactivex.Single
import retrofit2.Response

/** The signed-in user's network recordings and recording quota (UserInfoChangeObserver). */
class RecordingRepository(private val api: NpvrApiService) {

    fun loadRecordings(): Single<List<NpvrRecordingApiModel>> =
        api.getRecordings().firstOrError().map { body(it).Records }

    fun loadQuota(): Single<NpvrQuotaApiModel> = api.getPvrQuota().firstOrError().map(::body)

    private fun <T> body(response: Response<T>): T =
        response.body().takeIf { response.isSuccessful } ?: throw retrofit2.HttpException(response)
}
