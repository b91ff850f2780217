package dk.soltanex.content.paging.repositories;

import androidx.paging.PagingDataTransformsMapInlinedTransformClosure;

import unnamed.ContentCallback;
import unnamed.PagedContentRepository;
import unnamed.PagingData;
import unnamed.Preconditions;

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
        Preconditions.checkNotNullParameter("this$0", pagedContentRepositoryImplementation);
        // Both checks throw before any wrapping, so a null page stream never reaches the
        // transform.
        Preconditions.checkNotNullParameter("pagingData", pagingData);
        PagedContentRepositoryImplementationGetPagingDataClosure2x1 transform = new PagedContentRepositoryImplementationGetPagingDataClosure2x1(pagedContentRepositoryImplementation, null);
        // Wraps the page flow so every page is mapped through the repository's transform.
        return new PagingData(new PagingDataTransformsMapInlinedTransformClosure(pagingData.flow, transform), pagingData.receiver);
    }
}
