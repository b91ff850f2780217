/*
 * Callback whose behaviour is chosen by variant, with three captured values whose types depend on
 * that choice. Variant 0 handles a paged content response: it hands a SectionSuccessHandler to the
 * mediator's requestRunner, then reports whether paging has reached its end. Every other variant
 * treats the argument as focus properties and null-checks its captured selector state, index
 * holder and requester map before reading the selected index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.LoadType;
import androidx.paging.RemoteMediator;

import dk.soltanex.content.paging.model.PaginationKey;
import dk.torletro.content.models.contentrequest.ContentSectionData;

import java.util.Map;

public final class PagingCallback implements ContentCallback {
    /**
     * 0 picks the paging branch; any other value picks the focus branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public PagingCallback(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        int i = this.variant;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 0:
                ContentSectionMediator this$0 = (ContentSectionMediator) firstValue;
                final LoadType loadType = (LoadType) secondValue;
                Intrinsics.checkNotNullParameter(loadType, "$loadType");
                final PaginationKey paginationKey = (PaginationKey) thirdValue;
                ContentSectionData response = (ContentSectionData) obj;
                Intrinsics.checkNotNullParameter(response, "response");
                SectionSuccessHandler onSuccess = new SectionSuccessHandler(loadType, this$0, paginationKey, response);
                this$0.requestRunner.run(onSuccess);
                // Paging continues (false) only when the page has data and totalCount exceeds
                // pageSize; with pageSize 20, a totalCount of 45 gives false, while a totalCount
                // of 20 or empty data gives true.
                if (!response.getData().isEmpty() && response.getTotalCount() > this$0.pagingConfig.pageSize()) {
                    return new RemoteMediator.a.b(false);
                }
                return new RemoteMediator.a.b(true);
            default:
                androidx.compose.ui.focus.d focusProperties = (androidx.compose.ui.focus.d) obj;
                Intrinsics.checkNotNullParameter((SelectorState.Content) firstValue, "$state");
                IntStateHolder selectedIndex$delegate = (IntStateHolder) secondValue;
                Intrinsics.checkNotNullParameter(selectedIndex$delegate, "$selectedIndex$delegate");
                Map focusRequesters = (Map) thirdValue;
                Intrinsics.checkNotNullParameter(focusRequesters, "$focusRequesters");
                Intrinsics.checkNotNullParameter(focusProperties, "$this$focusProperties");
                kotlin.collections.d.Z(selectedIndex$delegate.intValue(), null);
                throw null;
        }
    }
}
