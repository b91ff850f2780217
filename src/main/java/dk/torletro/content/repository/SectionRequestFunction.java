/*
 * Turns an OptionalContentSection into a StreamSource. A present section that the repository's
 * expiration policy still accepts is emitted as a single item. A missing or expired section is
 * fetched again through the repository's content API for the bound request. That fetch is cached
 * and feeds two chains: a network branch (section transform, then a request-bound function) and a
 * branch mapped through a repository-bound function with a DefaultFunction fallback. The two
 * resulting streams are combined.
 */
package dk.torletro.content.repository;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.content.models.contentrequest.ContentRequest;
import dk.torletro.content.models.contentsection.ContentSection;
import dk.torletro.content.models.contentsection.OptionalContentSection;

import io.reactivex.internal.operators.single.SingleCache;

import unnamed.AppLogger;
import unnamed.ChainedSingle;
import unnamed.ConsumerAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.DefaultFunction;
import unnamed.RepositoryBoundFunction;
import unnamed.RepositoryFunctionAdapter;
import unnamed.RequestBoundFunction;
import unnamed.SectionRepository;
import unnamed.SectionTransform;
import unnamed.SideEffectSingle;
import unnamed.SingleTask;
import unnamed.StreamSource;
import unnamed.TransformAdapter;

/**
 * Callback that maps an {@link OptionalContentSection} to a stream: a section that is still valid is emitted as is,
 * otherwise the section is loaded again for the request.
 * */
public final class SectionRequestFunction implements Function1 {
    public final SectionRepository repository;
    public final ContentRequest request;

    public SectionRequestFunction(SectionRepository repository, ContentRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final Object invoke(Object o) {
        OptionalContentSection optionalContentSection = (OptionalContentSection) o;
        // Each check throws NullPointerException on a null value, so a null repository, request or
        // input fails here before any fetch starts.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter(optionalContentSection, "optionalContentSection");
        ContentSection contentSection = optionalContentSection.getContentSection();
        StreamSource result;
        // Section missing or expired: load it again
        if (contentSection == null || !repository.expirationPolicy.isValid(contentSection.getExpirationDate())) {
            SingleTask sectionSingle = this.repository.contentApi.getSection(this.request);
            // Caching matters because loggedSingle is subscribed twice below (the mapping here and
            // the cached branch). Without the cache, each subscription would call getSection
            // again.
            SingleCache byRequestSingle = new SingleCache(sectionSingle);

            // Attaches a side-effect consumer built around AppLogger.instance to the cached fetch.
            // Both branches share this wrapped single.
            SideEffectSingle loggedSingle = new SideEffectSingle(byRequestSingle, new ConsumerAdapter(2, new ContentRepositoryImpl$getSectionByRequest$1$networkObservable$1(1, AppLogger.instance, AppLogger.Handler.class, "e", "e(Ljava/lang/Throwable;)V", 0)));
            io.reactivex.internal.operators.single.SingleMap mappedSingle = new io.reactivex.internal.operators.single.SingleMap(loggedSingle, new TransformAdapter(0, new SectionTransform(0)));
            // The request-bound function receives both the repository and the original request.
            SingleTask byNetwork = new ChainedSingle(mappedSingle, new RequestBoundFunction(0, this.repository, this.request));

            StreamSource byNetworkObservable = byNetwork.toStream();

            // This branch maps the same shared fetch through a function bound only to the
            // repository. DefaultFunction is chained after that mapping.
            SingleTask cachedSingle = new ChainedSingle(new io.reactivex.internal.operators.single.SingleMap(loggedSingle, new RepositoryFunctionAdapter(0, new RepositoryBoundFunction(1, this.repository))), new DefaultFunction());
            result = StreamSource.combine(byNetworkObservable, cachedSingle.toStream());

        } else {
            // No network call is made on this path; the incoming optional is passed on unchanged.
            result = StreamSource.ofItem(optionalContentSection);

        }

        return result;
    }
}
