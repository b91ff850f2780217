/*
 * Starts a local BackendServer and signs a user in synchronously during construction, posting the
 * password grant to its OAuth token endpoint. Every request from the OkHttp client then carries
 * the access token from the JSON reply as a Bearer Authorization header. A Gson Retrofit on the
 * server's base URL uses that client. Closing stops the server, and the token is never refreshed.
 */
package dk.torletro.settings

import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The stand-in backend and a Retrofit whose calls carry a signed-in user's token. */
class SignedInBackend(user: String, password: String) : AutoCloseable {
    val server: BackendServer = BackendServer.start(0)
    val retrofit: Retrofit
    val token: String

    init {
        // A failed sign-in throws here: a null body fails on !!, and a reply without access_token
        // fails when the missing field is read as a string.
        token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "as/token.oauth2")
                .post(FormBody.Builder().add("client_id", "tv-app-android").add("client_secret", "tv-app-secret")
                    .add("grant_type", "password").add("username", user).add("password", password).build())
                .build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.get("access_token").asString
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
    }

    override fun close() = server.close()
}
