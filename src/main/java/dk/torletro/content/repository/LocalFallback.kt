/*
 * Replaces any error from a local section lookup with a remote fetch for the same request and id.
 * The result is written to the local client when ContentRepositoryImpl.isCacheable accepts it.
 */
package dk.torletro.content.repository

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection

import unnamed.ResultMapper
import io.reactivex.Single

internal class LocalFallback(private val impl: ContentRepositoryImpl, private val request: ContentRequest,
                             private val id: String) : ResultMapper<Throwable, Single<ContentSection>> {

    override fun apply(error: Throwable): Single<ContentSection> {
        // Error text is composed but not logged
        "Error requesting sections from API: ${error.message}"

        // The insert runs in doOnSuccess, before the section reaches the subscriber. It reuses the
        // same id, so the next local lookup finds it.
        return impl.remoteClient.getSection(request, id).doOnSuccess { section ->
            if (ContentRepositoryImpl.Companion.isCacheable(section)) {
                impl.localClient.insertSection(section, id)
            }
        }
    }
}
