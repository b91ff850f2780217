package dk.torletro.navigation.ui.viewall;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import unnamed.ContentPagedViewModel;
import unnamed.CardDimensions;
import kotlin.jvm.functions.Function1;

/**
 * Wraps paging data so that each item is mapped through the view model, presenter args and
 * transform held here; the receiver is carried over unchanged.
 */
public final class ViewAllPagingMapper implements Function1 {
    public final Function1 transform;
    public final ContentPagedViewModel viewModel;
    public final CardDimensions.DimensionPackage handler;

    public ViewAllPagingMapper(ContentPagedViewModel contentPagedViewModel, CardDimensions.DimensionPackage contentPresenterArgs, Function1 function1) {
        this.viewModel = contentPagedViewModel;
        this.handler = contentPresenterArgs;
        this.transform = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        PagingData pagingData = (PagingData) obj;
        ContentPagedViewModel viewModel = this.viewModel;
        CardDimensions.DimensionPackage handler = this.handler;
        Function1 transform = this.transform;
        // Throws if the paging data is null, before any mapping closure is built.
        Intrinsics.checkNotNullParameter(pagingData, "pagingData");
        ViewAllContentViewModelLoadClosure1x1 itemTransform = new ViewAllContentViewModelLoadClosure1x1(viewModel, handler, transform);
        // Maps every item of the page, keeping the original receiver.
        // The suspend map is hidden from Java: the executor map runs the closure where the page is
        // read; the closure never suspends, so its call returns the card.
        return PagingDataTransforms.map(pagingData, Runnable::run, item -> itemTransform.invoke((unnamed.ContentItem) item, new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { }
        }));
    }
}
