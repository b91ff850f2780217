/*
 * Wraps a content repository as a one-argument function that takes a PagingData and returns a new
 * PagingData in which each item has been passed through a transform built from that repository,
 * with each mapping task run inline by the Runnable::run executor.
 */
package dk.soltanex.content.paging.repositories;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataTransforms;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;
import unnamed.PagedContentRepository;
import androidx.paging.PagingData;

public final class PagingDataMapper implements Function1 {
    /**
     * Set once by the constructor and read on every invoke, which builds a new transform from it
     * per call.
     */
    public final PagedContentRepository repository;

    public PagingDataMapper(PagedContentRepository pagedContentRepositoryImplementation) {
        this.repository = pagedContentRepositoryImplementation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PagingData pagingData = (PagingData) obj;
        PagedContentRepository pagedContentRepositoryImplementation = this.repository;
        Intrinsics.checkNotNullParameter(pagedContentRepositoryImplementation, "this$0");
        Intrinsics.checkNotNullParameter(pagingData, "pagingData");
        // The repository must be a PagedContentRepositoryImplementation at runtime, or this cast
        // throws ClassCastException before any mapping starts.
        PagedContentRepositoryImplementationGetPagingDataClosure2x1 transform = new PagedContentRepositoryImplementationGetPagingDataClosure2x1((PagedContentRepositoryImplementation) pagedContentRepositoryImplementation);
        // Every page is mapped through the repository's transform (the suspend map is hidden from
        // Java: the executor map calls the transform in place, which never suspends).
        return PagingDataTransforms.map(pagingData, Runnable::run, item -> transform.invoke((unnamed.ContentItemEntity) item, new Continuation<Object>() {
            // Continuation with an empty context whose resumeWith ignores its argument, so each
            // mapped item is the value that transform.invoke returns directly.
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { }
        }));
    }
}
