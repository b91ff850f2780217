/*
 * Connects every screen that extends this class to shared app services: injection, the
 * process-wide greenrobot EventBus, PresenterEventBus, the application's network receiver and a
 * periodic analytics heartbeat. The static helpers post BaseEvent values through PresenterEventBus
 * to BaseEventReceiver, which shows notice popups, progress and info dialogs, a service-message
 * banner or the fallback channel list. Registrations are paired with the lifecycle: greenrobot
 * between onCreate and onDestroy, the network listener between onStart and onStop, and the login
 * receiver and heartbeat between onResume and onPause. The current user's info is saved into the
 * instance state and put back into the application's userManager on recreation.
 */
package dk.torletro.tvuniverse;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;

import datamanager.models.ErrorModel;
import datamanager.models.UserInfo;

import dk.torletro.base.utils.network.NetworkChangeReceiver;
import dk.torletro.tvuniverse.fallback.FallbackChannelsListActivity;
import dk.torletro.tvuniverse.login.LoginPresenter;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisShared;
import dk.torletro.tvuniverse.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.servicemessage.ServiceMessageItemView;
import dk.torletro.tvuniverse.servicemessage.ServiceMessageView;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsHits;
import unnamed.AnalyticsTracker;
import unnamed.ActivityInjector;
import unnamed.DialogGuard;
import unnamed.FinishEvent;
import unnamed.InfoDialogFragment;
import unnamed.ProgressDialogFragment;
import unnamed.EventReceiver;
import unnamed.PresenterEventBus;
import unnamed.NoticeDialogFragment;
import unnamed.Dispatcher;
import unnamed.ActivityDestroyedAction;
import unnamed.ArgumentsBuilder;
import unnamed.ActivitySetup;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ErrorReporter;
import unnamed.AppDialogFragment;

import yiuo.mobile.tv.R;

/**
 * Our base Activity, which all other Activities should extend.<p/>
 * The class supply some commonly used fields and methods, as well as provide a way of global handling of certain
 * events like showing Service messages, Error popups and more.
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built from BaseActivity.class rather than getClass(), so every subclass logs under
     * "BaseActivity".
     */
    final static String tag = BaseActivity.class.getSimpleName();

    public Context context;

    private BaseEventReceiver baseEventReceiver;
    private PresenterReceiver<LoginPresenter.Event> loginReceiver;

    /**
     * Not assigned in this class; it must be set before onDestroy, which dispatches through it.
     */
    public Dispatcher eventBus;

    private NetworkChangeReceiver.ConnectionListener networkListener;

    private LoginPresenter loginPresenter;

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and ActivitySetup, so anything they trigger already
        // sees the injected fields.
        ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);
        ActivitySetup.setUp(this);

        // greenrobot's EventBus throws when one subscriber registers twice, so registration is
        // checked first.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }

        // Puts back the user info that onSaveInstanceState stored under "userInfo", overwriting
        // the application-wide copy after the activity is recreated.
        if (savedInstanceState != null) {
            ((TVUniverseApplication) getApplication()).userManager.userInfo = (UserInfo) savedInstanceState.getSerializable("userInfo");
        }

        baseEventReceiver = new BaseEventReceiver(this, BaseEvent.class, savedInstanceState);

        loginPresenter = new LoginPresenter(this, savedInstanceState);

        Log.i(tag, "onCreate");

        // The ga_dimension string becomes the category of every heartbeat event this task sends.
        heartbeatTask = new HeartbeatTask(((TVUniverseApplication) getApplication()).getTracker(), getResources().getString(R.string.ga_dimension));

        // A reconnect reloads the user info, and the result reaches LoginEventReceiver; a
        // disconnect only calls the onNetworkChanged hook. The listener is added in onStart and
        // removed in onStop.
        networkListener = new NetworkChangeReceiver.ConnectionListener() {
            @Override
            public void onConnected() {
                ((TVUniverseApplication) getApplication()).userManager.reloadUserInfo();
            }

            @Override
            public void onDisconnected() {
                onNetworkChanged();
            }
        };
    }

    /**
     * Returns the process-wide default greenrobot bus on every call, not the eventBus Dispatcher
     * field.
     */
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * Hook for subclasses, called when the network disconnects; the default does nothing.
     */
    protected void onNetworkChanged() {
    }

    @Override
    public void onStart() {
        super.onStart();
        TVUniverseApplication.onActivityStarted(getClass().getSimpleName());
        // Paired with the removal in onStop, so the listener is only active while the activity is
        // started.
        TVUniverseApplication.instance.networkChangeReceiver.addListener(networkListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((TVUniverseApplication) getApplication()).getActivityTracker().onActivityStopped(getClass().getSimpleName());
        TVUniverseApplication.instance.networkChangeReceiver.listeners.remove(networkListener);
    }

    private HeartbeatTask heartbeatTask;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, and the heartbeat runs there.
     */
    private Handler handler = new Handler();
    /**
     * True only between onResume and onPause; HeartbeatTask reads it and stops rescheduling itself
     * once it is false.
     */
    private boolean visible = false;

    /**
     * Copied into newMessage for each notification, and the banner's ten-second auto-dismiss is
     * only scheduled while it is true.
     */
    private boolean notificationsEnabled = false;

    private boolean firstLaunch = true;

    @Override
    public void onResume() {
        super.onResume();
        // The served SDK takes the application and follows each activity's resume and pause itself.
        AppEventsLogger.activateApp(getApplication());

        // To activate our BaseEventReceiver, we need this call
        baseEventReceiver.resume();

        // activate the loginPresenter
        loginPresenter.resume();
        // listen to presenter events
        PresenterReceiver<LoginPresenter.Event> userInfoEventReceiver = new LoginEventReceiver();
        // Drops the receiver from an earlier resume before replacing it, so only one
        // LoginEventReceiver per activity stays registered.
        if (loginReceiver != null) {
            PresenterEventBus.unregister(this, loginReceiver);
        }
        loginReceiver = userInfoEventReceiver;
        PresenterEventBus.register(this, LoginPresenter.class, userInfoEventReceiver, loginPresenter.getEvents());


        // A one-shot message from the launching intent: the extra is removed before it is shown,
        // so a later resume with the same intent does not show it again.
        String push_message = getIntent().getStringExtra("msg");
        if (push_message != null) {
            getIntent().removeExtra("msg");
            showNotice(this, push_message);
        }

        // Clears any progress dialog still showing from before the activity was paused.
        hideProgressDialog(this);

        // Handle heartbeat
        visible = true;
        // The first heartbeat fires one PERIOD after resume, not right away; each run then
        // schedules the next one.
        handler.postDelayed(heartbeatTask, HeartbeatTask.PERIOD);
    }

    /**
     * Maps login presenter results: a successful reload calls the onUserInfoReloaded hook, a
     * failed one is only logged, and any other event is ignored.
     */
    final class LoginEventReceiver extends PresenterReceiver<LoginPresenter.Event> {
        public LoginEventReceiver() {
            super(LoginPresenter.Event.class);
        }

        @Override
        public void onEvent(LoginPresenter.Event event, Serializable data) {
                switch (event) {
                    case LOAD_USER_INFO_OK:
                        onUserInfoReloaded();
                        break;
                    case LOAD_USER_INFO_FAILED:
                        Log.e(tag, "Failed to reload userInfo after network change!");
                        break;
                    default:
                        break;
                }
        }
    }

    /** Hook for subclasses, called when the user info was reloaded after a reconnect. The default does nothing. */
    protected void onUserInfoReloaded() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // To pause our BaseEventReceiver, we need this call
        baseEventReceiver.pause();

        // remove listeners
        loginPresenter.pause();
        // Undoes the registration made in onResume, so presenter events are not delivered while
        // the activity is paused.
        PresenterEventBus.unregister(this, loginReceiver);

        visible = false;
        // Removes the pending heartbeat; with visible false, a run that still happens would not
        // reschedule.
        handler.removeCallbacks(heartbeatTask);
    }

    /**
     * Request code for the fallback channel list; onActivityResult matches it together with
     * RESULT_CLOSE_ALL.
     */
    private static final int DO_REQ_CODE = 7300;

    /**
     * The events handled by {@link BaseEventReceiver}.
     *
     */
    public enum BaseEvent {
        /**
         * Removes a notification.
         **/
        removeNotification,
        /**
         * Shows a simple modal popup with the given message in a String.
         **/
        popupnotification,
        /**
         * Shows a progress dialog.
         **/
        showProgressDialog,
        /**
         * Removes the progress dialog.
         **/
        removeProgressDialog,
        /**
         * Shows a popup notification from the top.<p/>
         * The data is the message as an HTML String, which is also used as the tag of its view.
         */
        notification,
        /**
         * shows the progress loading bar:
         */
        showPlayerProgress,
        /**
         * shows the recording dialog
         */
        showRecordingDialog,
        /**
         * BaseEventReceiver ignores showRiminderDialog through an empty case and
         * removeRecordingDialog through its default branch.
         */
        showRiminderDialog,
        removeRecordingDialog,
        /**
         * shows the download action dialog
         */
        showDownloadActionDialog,
        /**
         * hides the progress loading bar:
         */
        hidePlayerProgress,
        /**
         * Switches the app to fallback mode.
         */
        enterFallbackMode,
    }

    /**
     * Convenience method for showing an info popup.
     */
    public static void showNotice(Context ctx, String msg) {
        // Delivered to BaseEventReceiver, which shows the text in a NoticeDialogFragment.
        PresenterEventBus.send(ctx, BaseEventReceiver.class, BaseEvent.popupnotification, msg);
    }

    /** The older callers' name for showNotice (the presenters' and receivers' messages). */
    public static void showMessage(Context ctx, String msg) {
        showNotice(ctx, msg);
    }

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Used to hide the progress dialog.
     *
     */
    public static void hideProgressDialog(Context ctx) {
        // Handled as removeProgressDialog, which dismisses the dialog tagged "progressFragment" if
        // there is one.
        PresenterEventBus.send(ctx, BaseEventReceiver.class, BaseEvent.removeProgressDialog, null);
    }

    /**
     * Convenience method for showing a error popup.
     */
    public static void showError(Context ctx, ErrorModel errorModel) {
        // With an empty friendly message and error number 42, the popup shows
        // R.string.error_generic formatted with "42"; otherwise the friendly message is shown as
        // it is. errorModel must not be null.
        String message = TextUtils.isEmpty(errorModel.getFriendlyErrorMsg()) ? ctx.getString(R.string.error_generic, String.valueOf(errorModel.getErrorNumber())) : errorModel.getFriendlyErrorMsg();
        PresenterEventBus.send(ctx, BaseEventReceiver.class, BaseEvent.popupnotification, message);
    }

    public static void showProgressDialog(Context ctx) {
        PresenterEventBus.send(ctx, BaseEventReceiver.class, BaseEvent.showProgressDialog, null);
    }

    public final Dispatcher getDispatcher() {
        return eventBus;
    }

    public static void showRecordingDialog(Context ctx, int icon, String text) {
        // Icon and text travel as a HashMap because the event carries a single Serializable
        // payload; the receiver reads the same "icon" and "text" keys back out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("icon", icon);
        map.put("text", text);
        PresenterEventBus.send(ctx, BaseEventReceiver.class, BaseEvent.showRecordingDialog, map);

    }

    /**
     * Eats events from the EventBus
     */
    public class BaseEventReceiver extends EventReceiver {

        public BaseEventReceiver(Context ctx, Class<BaseEvent> eventEnum, Bundle savedInstanceState) {
            super(ctx, eventEnum, savedInstanceState);
        }

        @Override
        public final void restoreState(Bundle savedInstanceState) {
            // not used
        }

        @Override
        public final Enum[] getEvents() {
            // Reports every BaseEvent value as handled, so all of them reach onEvent.
            return BaseEvent.values();
        }

        @Override
        public final void onEvent(Enum event, Serializable data) {
            final BaseEvent ev = (BaseEvent) event;
            // Both views are looked up again for each event; when the layout has no
            // service_message view, every event is ignored, including popups and progress dialogs.
            ServiceMessageView serviceMessageView = (ServiceMessageView) findViewById(R.id.service_message);

            FrameLayout loadingProgress = (FrameLayout) findViewById(R.id.progressLayout);

            if (serviceMessageView != null) {
                switch (ev) {
                    case popupnotification:
                        /*
                        make sure the activity is still active before attempting to show the dialog
						 */
                        if (isFinishing() || isChangingConfigurations() || isDestroyed()) {
                            return;
                        }
                        // The progress dialog is closed first so it does not stay on screen above
                        // or below the notice.
                        dismissProgressDialog();
                        // Only one notice is kept by tag; a message that arrives while one is
                        // showing is dropped, not queued.
                        AppDialogFragment f = (AppDialogFragment) getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
                        if (f == null) {
                            f = NoticeDialogFragment.newInstance((String) data);
                            f.show(getSupportFragmentManager(), "NoticeDialogFragment");
                        }
                        break;

                    case showPlayerProgress:
                        if (loadingProgress != null) {
                            loadingProgress.setVisibility(View.VISIBLE);
                        } else {
                            // A missing progress layout is logged and reported when showing, but
                            // only logged when hiding.
                            Log.e(tag, "receive:showPlayerProgress, progressLayout is null ");
                            ErrorReporter.report(new Exception("receive:showPlayerProgress, progressLayout is null"));
                        }

                        break;
                    case hidePlayerProgress:
                        if (loadingProgress != null) {
                            loadingProgress.setVisibility(View.GONE);
                        } else {
                            Log.e(tag, "receive:hidePlayerProgress, progressLayout is null ");
                        }

                        break;
                    case showProgressDialog:
                        // Uses the same "progressFragment" tag that dismissProgressDialog looks
                        // up, and is not shown twice.
                        AppDialogFragment f1 = (AppDialogFragment) getSupportFragmentManager().findFragmentByTag("progressFragment");
                        if (f1 == null) {
                            f1 = new ProgressDialogFragment();
                            f1.show(getSupportFragmentManager(), "progressFragment");
                        }
                        break;
                    case showRecordingDialog:
                        AppDialogFragment f2 = (AppDialogFragment) getSupportFragmentManager().findFragmentByTag("recordingFragment");
                        // The payload must be the map built by showRecordingDialog, with an
                        // Integer under "icon" and a String under "text".
                        HashMap<String, Object> map = (HashMap<String, Object>) data;
                        Bundle b = new ArgumentsBuilder().put("icon", (Integer) map.get("icon")).put("text", (String) map.get("text")).bundle;

                        // If a recording dialog is already showing, the new arguments are
                        // discarded.
                        if (f2 == null) {
                            f2 = new InfoDialogFragment();
                            f2.setArguments(b);
                            f2.show(getSupportFragmentManager(), "recordingFragment");
                        }
                        break;
                    case showDownloadActionDialog:
                        // Follows the same pattern as the recording dialog, with its own tag and
                        // only the "text" key taken from the map.
                        f2 = (AppDialogFragment) getSupportFragmentManager().findFragmentByTag("downloadActionFragment");
                        map = (HashMap<String, Object>) data;
                        b = new ArgumentsBuilder().put("text", (String) map.get("text")).bundle;

                        if (f2 == null) {
                            f2 = new InfoDialogFragment();
                            f2.setArguments(b);
                            f2.show(getSupportFragmentManager(), "downloadActionFragment");
                        }
                        break;
                    case showRiminderDialog:
                        break;
                    case removeProgressDialog:
                        dismissProgressDialog();
                        break;
                    case notification:
                        // When a notification arrives, the loading progress should be hidden.
                        dismissProgressDialog();

                        // The HTML message string is both the view tag and its content, so posting
                        // the same string again reuses the existing item instead of adding a
                        // duplicate.
                        String id = (String) data;
                        boolean newMessage = notificationsEnabled;
                        if (serviceMessageView.messageContainer != null) {

                            // check if we have already shown the notification with this id
                            ServiceMessageItemView currentView = (ServiceMessageItemView) serviceMessageView.findViewWithTag(id);
                            if (currentView == null) {
                                currentView = new ServiceMessageItemView(serviceMessageView.getContext(), Html.fromHtml(id));
                                currentView.setTag(id);
                                serviceMessageView.messageContainer.addView(currentView);
                            }

                            // The banner only animates in when it is INVISIBLE; it is set to
                            // VISIBLE when the animation ends.
                            if (serviceMessageView.getVisibility() == View.INVISIBLE) {
                                AnimatorSet animatorSet = new AnimatorSet();

                                // Fades from half to full opacity while scaling from 0.7 up to 1.1
                                // and back to 1.0 over 400 ms, giving a small overshoot.
                                animatorSet.play(ObjectAnimator.ofFloat(serviceMessageView, "alpha", 0.5f, 1f)).with(ObjectAnimator.ofFloat(serviceMessageView, "scaleX", 0.7f, 1.1f, 1.0f)).with(ObjectAnimator.ofFloat(serviceMessageView, "scaleY", 0.7f, 1.1f, 1.0f));
                                animatorSet.setDuration(400);

                                animatorSet.addListener(new AnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        serviceMessageView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator arg0) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator arg0) {
                                    }

                                    @Override
                                    public void onAnimationStart(Animator arg0) {

                                    }

                                });

                                animatorSet.start();
                            }

                            // clear existing dismiss handler call
                            serviceMessageView.removeCallbacks(serviceMessageView.dismissAction);

                            if (newMessage) {
                                // 10 * 1000 = 10,000 ms, so the banner closes ten seconds after
                                // the latest notification.
                                serviceMessageView.postDelayed(serviceMessageView.dismissAction, 10 * 1000);
                            }
                        }
                        break;
                    case removeNotification:
                        ((ServiceMessageView) findViewById(R.id.service_message)).dismiss((String) data);
                        break;
                    case enterFallbackMode:
                        // Opens the fallback channel list unless the player is playing.
                        if (SynopsisShared.getPlayerState() != SynopsisShared.SynopsisPlayerState.PLAY) {
                            startActivityForResult(
                                    new Intent(BaseActivity.this, FallbackChannelsListActivity.class),
                                    DO_REQ_CODE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        private void dismissProgressDialog() {
            if (DialogGuard.canDismiss()) {
                // Looks up the progress dialog by the tag that showProgressDialog uses; if none is
                // found, nothing happens.
                AppDialogFragment sampleProgressFragment = (AppDialogFragment) getSupportFragmentManager().findFragmentByTag("progressFragment");
                if (sampleProgressFragment != null) {
                    sampleProgressFragment.dismiss();
                }
            }
        }

    }

    public final boolean isTablet() {
        // A device counts as a tablet whenever the R.bool.mobile resource is false for its
        // configuration.
        return !getResources().getBoolean(R.bool.mobile);
    }

    /**
     * Saves the info of the current User.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate; the user info is stored as a Serializable under the
        // "userInfo" key.
        outState.putSerializable("userInfo", ((TVUniverseApplication) getApplication()).userManager.userInfo);
    }

    public static boolean isEmulator() {
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // Only Build.PRODUCT is checked: an exact "sdk", or any value containing "_sdk" or "sdk_",
        // such as "google_sdk" or "sdk_gphone", counts as an emulator.
        return (product != null && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Announces the destruction through the Dispatcher, then leaves the greenrobot bus, since
        // onCreate registered with it.
        eventBus.dispatch(new ActivityDestroyedAction());
        if (getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the fallback list returns RESULT_CLOSE_ALL, a FinishEvent is posted on the default
        // bus, and every registered BaseActivity, this one included, finishes.
        if (requestCode == DO_REQ_CODE && resultCode == RESULT_CLOSE_ALL) {
            getEventBus().post(new FinishEvent());
        }
    }

    /**
     * MAIN thread mode runs finish() on the main thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent e) {
        finish();
    }

    /**
     * Result code that makes the whole stack close; it is distinct from the request code 7300.
     */
    public static final int RESULT_CLOSE_ALL = 7301;

    /**
     * A self-rescheduling Runnable that sends one "heartbeat" analytics event per PERIOD while the
     * activity is visible.
     */
    final class HeartbeatTask implements Runnable {


        AnalyticsTracker tracker;
        String dimension;

        public HeartbeatTask(AnalyticsTracker tracker, String dimension) {
            this.tracker = tracker;
            this.dimension = dimension;
        }


        @Override
        public void run() {
            // Once visible is false the task neither sends nor reschedules, which ends the chain
            // until onResume posts it again.
            if (visible) {
                tracker.send(new AnalyticsHits.EventBuilder()
                        .setCategory(dimension)
                        .setAction("heartbeat")
                        .build());
                handler.postDelayed(this, PERIOD);
            }
        }

        /**
         * 5 * 60 * 1000 = 300,000 ms, which is five minutes between heartbeats.
         */
        private static final long PERIOD = 5 * 60 * 1000;
    }

    public static void hideNotification(Context ctx) {
        // Sent with null data; BaseEventReceiver passes that null on to
        // ServiceMessageView.dismiss.
        PresenterEventBus.send(ctx, BaseEventReceiver.class, BaseEvent.removeNotification, null);
    }
}
