/*
 * Captures every argument of a dialog content composable so it can be rerun later as a
 * two-argument callable that takes a Composer and an Integer. On invoke it reads back the captured
 * list, callbacks, titles, modifier, context, list and scroll states, focus requester and
 * coroutine scope. It null-checks the required ones and forwards them all, with the Composer, to
 * DialogContentKt.DialogContent. Both captured int flag words pass through
 * CommonUtils.interleaveBits before they are handed on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

/**
 * Each field is set once in the constructor and only read in invoke, so an instance repeats the
 * same argument list every time it is invoked.
 */
public final class ContentComposableLambda implements Function2Result {
    public final int index;
    public final List subscriptions;
    public final CallbackSet callbacks;
    public final String dialogTitle;
    public final String dialogSubtitle;
    public final Modifier widthModifier;
    public final Context context;
    public final LazyListState lazyListState;
    public final FocusRequester firstFocusRequester;
    public final CoroutineScopeHandle coroutineScope;
    public final ScrollState scrollState;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentComposableLambda(
            int index,
            List subscriptions,
            CallbackSet callbacks,
            String dialogTitle,
            String dialogSubtitle,
            Modifier widthModifier,
            Context context,
            LazyListState lazyListState,
            FocusRequester firstFocusRequester,
            CoroutineScopeHandle coroutineScope,
            ScrollState scrollState,
            int changedFlags,
            int defaultFlags) {
        this.index = index;
        this.subscriptions = subscriptions;
        this.callbacks = callbacks;
        this.dialogTitle = dialogTitle;
        this.dialogSubtitle = dialogSubtitle;
        this.widthModifier = widthModifier;
        this.context = context;
        this.lazyListState = lazyListState;
        this.firstFocusRequester = firstFocusRequester;
        this.coroutineScope = coroutineScope;
        this.scrollState = scrollState;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object changed) {
        Composer composer = (Composer)arg0;
        Integer changedValue = (Integer)changed;
        // Calling getClass on the Integer makes a null second argument fail here with
        // NullPointerException, before DialogContent runs.
        changedValue.getClass();
        List subscriptions = this.subscriptions;
        // Not every capture is checked: callbacks, dialogTitle and lazyListState go on without a
        // null check, so a null in one of them reaches DialogContent as is.
        Intrinsics.checkNotNullParameter(subscriptions, "$subscriptions");
        CallbackSet callbacks = this.callbacks;
        String dialogSubtitle = this.dialogSubtitle;
        Intrinsics.checkNotNullParameter(dialogSubtitle, "$dialogSubtitle");
        Modifier widthModifier = this.widthModifier;
        Intrinsics.checkNotNullParameter(widthModifier, "$widthModifier");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        LazyListState lazyListState = this.lazyListState;
        FocusRequester firstFocusRequester = this.firstFocusRequester;
        Intrinsics.checkNotNullParameter(firstFocusRequester, "$firstFocusRequester");
        CoroutineScopeHandle coroutineScope = this.coroutineScope;
        Intrinsics.checkNotNullParameter(coroutineScope, "$coroutineScope");
        ScrollState scrollState = this.scrollState;
        Intrinsics.checkNotNullParameter(scrollState, "$state");
        // changedFlags has its lowest bit forced on before the transform, so 4 becomes 5 and 5
        // stays 5. defaultFlags below is transformed as captured.
        int updatedChanged = CommonUtils.interleaveBits(changedFlags | 1);

        int updatedDefault = CommonUtils.interleaveBits(defaultFlags);
        DialogContentKt.DialogContent(
                index,
                subscriptions,
                callbacks,
                dialogTitle,
                dialogSubtitle,
                widthModifier,
                context,
                lazyListState,
                firstFocusRequester,
                coroutineScope,
                scrollState,
                composer,
                updatedChanged,
                updatedDefault);
        return Unit.INSTANCE;
    }
}
