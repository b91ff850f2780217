/*
 * Serves content sections cache-first. getContent loads a page from the local client and turns its
 * request list into a stream of sections. For each request, getSection returns a local section
 * while the expiration calculator accepts it. An expired or failed local lookup falls through to
 * LocalFallback, which fetches the section remotely and may store it again. Expanded requests
 * always go straight to the remote client.
 */
package dk.torletro.content.repository

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.domain.EmptySection
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.pagelink.LogoPagelink
import dk.torletro.content.models.pagelink.Pagelink
import dk.torletro.content.models.section.client.SectionClient

import unnamed.ContentRepository
import unnamed.RxObservable
import io.reactivex.Single

class ContentRepositoryImpl(
        internal val remoteClient: SectionClient,
        internal val localClient: SectionClient,
        private val expirationDateCalculator: ExpirationDateCalculator<ContentSection>
) : ContentRepository {

    /**
     * The synchronous local read runs inside create, so it happens only on subscription. Content
     * that is neither a LogoPagelink nor a Pagelink ends the stream with an error.
     */
    override fun getContent(id: String, outType: String): RxObservable<ContentSection> =
            RxObservable.create { emitter -> emitter.onNext(localClient.getContentSync(id, outType)); emitter.onComplete() }.flatMap({ content ->
            when (content) {
                is LogoPagelink -> fetchSections(content.requests)
                is Pagelink -> fetchSections(content.requests)
                else -> throw RuntimeException("Error")
            }
        })

    /**
     * concat subscribes to one section at a time, so sections arrive in request order. An empty
     * list completes without emitting anything.
     */
    fun fetchSections(requests: List<ContentRequest>): RxObservable<ContentSection> =
            RxObservable.concat(requests.map { request -> getSection(request).toObservable() })

    override fun getSection(request: ContentRequest, expanded: Boolean): Single<ContentSection> {
        val id = request.generateId()

        // Only non-expanded requests use the local cache. The generated id is the key shared by
        // the local lookup and LocalFallback.
        if (!expanded) {
        return localClient.getSection(request, id)
                .map({ section: ContentSection ->
                    if (expirationDateCalculator.isValid(section)) {
                        section
                    } else {
                        // Removes the stale entry before throwing, so the fallback's fresh copy is
                        // not shadowed by it.
                        localClient.deleteSection(request, section)

                        // This error goes to onErrorResumeNext like any local failure, which sends
                        // the request to the remote client.
                        throw ContentExpiredException(section::class.java)
                    }
                })
                .onErrorResumeNext(LocalFallback(this, request, id))
        } else {
            return remoteClient.getExpandedSection(request)
        }
    }

    class ContentExpiredException(contentSectionClass: Class<*>) : Exception("Content cache for ${contentSectionClass.simpleName} expired")

    companion object {
        /**
         * Sections are cached only if they are not EmptySection or LogoPagelink and their content
         * is not empty.
         */
        fun isCacheable(section: ContentSection) =
                section !is EmptySection && !section.content.isEmpty() && section !is LogoPagelink
    }
}
