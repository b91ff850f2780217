package dk.torletro.navigation.ui.viewall;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataTransformsMapInlinedTransformClosure;

import unnamed.ContentPagedViewModel;
import unnamed.ContentPresenterMapper;
import kotlin.jvm.functions.Function1;
import unnamed.PagingDataHolder;

/**
 * Wraps paging data so that each item is mapped through the view model, presenter args and
 * transform held here; the receiver is carried over unchanged.
 */
public final class ViewAllPagingMapper implements Function1 {
    public final Function1 transform;
    public final ContentPagedViewModel viewModel;
    public final ContentPresenterMapper.ContentPresenterArgs handler;

    public ViewAllPagingMapper(ContentPagedViewModel contentPagedViewModel, ContentPresenterMapper.ContentPresenterArgs contentPresenterArgs, Function1 function1) {
        this.viewModel = contentPagedViewModel;
        this.handler = contentPresenterArgs;
        this.transform = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        PagingDataHolder pagingData = (PagingDataHolder) obj;
        ContentPagedViewModel viewModel = this.viewModel;
        ContentPresenterMapper.ContentPresenterArgs handler = this.handler;
        Function1 transform = this.transform;
        // Throws if the paging data is null, before any mapping closure is built.
        Intrinsics.checkNotNullParameter(pagingData, "pagingData");
        // The trailing null is the continuation slot; the closure gets its own when the flow runs.
        ViewAllContentViewModelLoadClosure1x1 itemTransform = new ViewAllContentViewModelLoadClosure1x1(viewModel, handler, transform, null);
        // Maps every item of the page, keeping the original receiver.
        return new PagingDataHolder<>(new PagingDataTransformsMapInlinedTransformClosure(pagingData.flow, itemTransform), pagingData.receiver);
    }
}
