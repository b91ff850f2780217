/*
 * Shows a yes/no confirmation dialog titled and subtitled from two settings strings. The captured
 * context serves as the host activity, and a MultiInvoker bound to the subscriptions view model is
 * the dialog callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import dk.soltanex.dialog.fragments.DialogLauncher;
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel;

import yiuo.mobile.tv.R;

public final class LogoutDialogAction implements ComposeNodeFactory {
    public final Context context;
    public final SubscriptionsViewModel viewModel;

    public LogoutDialogAction(Context context, SubscriptionsViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        String buttonText;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        SubscriptionsViewModel viewModel = this.viewModel;
        // The cast throws ClassCastException unless the context is a FragmentActivity, so this
        // action needs an activity context, not an application one.
        FragmentActivity activity = (FragmentActivity)context;
        buttonText = context.getString(R.string.SettingsLogoutActionTitle);
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
        String actionText = context.getString(R.string.SettingsLogOutActionSubtitle);
        Intrinsics.checkNotNullExpressionValue(actionText, "getString(...)");
        // The positive label is passed as a string resource id, while title and subtitle are
        // already resolved strings; a new MultiInvoker is created on each call.
        DialogLauncher.showPositiveNegativeDialog(activity, buttonText, actionText, R.string.GlobalActionYes, new MultiInvoker(2, viewModel));
        return Unit.INSTANCE;
    }
}
