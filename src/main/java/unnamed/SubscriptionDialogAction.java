/*
 * Handles a string callback for one subscription. When showDialog is set, it shows a dialog with
 * an empty title, the given subtitle, an OK button and a ConfirmAction for the subscription.
 * Otherwise it selects the subscription's service on the view model right away. Both paths return
 * KotlinUnit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import dk.soltanex.dialog.fragments.DialogLauncher;
import dk.torletro.subscriptions.data.model.TvSubscription;
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel;

public final class SubscriptionDialogAction implements ContentCallback {
    public final boolean $showDialog;
    public final Context $context;
    public final String $dialogSubtitle;
    public final SubscriptionsViewModel $viewModel;
    public final TvSubscription $subscription;

    public SubscriptionDialogAction(boolean showDialog, Context context, String dialogSubtitle, SubscriptionsViewModel viewModel, TvSubscription subscription) {
        $showDialog = showDialog;
        $context = context;
        $dialogSubtitle = dialogSubtitle;
        $viewModel = viewModel;
        $subscription = subscription;
    }

    @Override
    public final Object invoke(Object p0) {
        String it = (String) p0;
        Context context = $context;
        // Only the context, the subtitle and the string argument are null-checked; viewModel and
        // subscription are used unchecked.
        Intrinsics.checkNotNullParameter(context, "$context");
        String dialogSubtitle = $dialogSubtitle;
        Intrinsics.checkNotNullParameter(dialogSubtitle, "$dialogSubtitle");
        SubscriptionsViewModel viewModel = $viewModel;
        TvSubscription subscription = $subscription;
        Intrinsics.checkNotNullParameter(it, "it");
        if ($showDialog) {
            // The context is cast to FragmentActivity, so a context that is not an activity throws
            // ClassCastException here.
            DialogLauncher.showDialog((FragmentActivity) context, "", dialogSubtitle, yiuo.mobile.tv.R.string.GlobalActionOk,
                    new ConfirmAction(1, viewModel, subscription));
        } else {
            viewModel.selectService(subscription.getServiceId());
        }
        return KotlinUnit.INSTANCE;
    }
}
