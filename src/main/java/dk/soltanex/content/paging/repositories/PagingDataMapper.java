package dk.soltanex.content.paging.repositories;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataTransformsMapInlinedTransformClosure;

import unnamed.ContentCallback;
import unnamed.PagedContentRepository;
import androidx.paging.PagingData;

/**
 * Maps each PagingData it is handed to a new PagingData whose pages pass through the repository's
 * transform.
 */
public final class PagingDataMapper implements ContentCallback {
    public final PagedContentRepository repository;

    public PagingDataMapper(PagedContentRepository pagedContentRepositoryImplementation) {
        this.repository = pagedContentRepositoryImplementation;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        PagingData pagingData = (PagingData) obj;
        PagedContentRepository pagedContentRepositoryImplementation = this.repository;
        Intrinsics.checkNotNullParameter(pagedContentRepositoryImplementation, "this$0");
        // Both checks throw before any wrapping, so a null page stream never reaches the
        // transform.
        Intrinsics.checkNotNullParameter(pagingData, "pagingData");
        PagedContentRepositoryImplementationGetPagingDataClosure2x1 transform = new PagedContentRepositoryImplementationGetPagingDataClosure2x1(pagedContentRepositoryImplementation, null);
        // Wraps the page flow so every page is mapped through the repository's transform.
        return new PagingData(new PagingDataTransformsMapInlinedTransformClosure(pagingData.flow, transform), pagingData.receiver);
    }
}
