/*
 * Talks to the channel shop backend through a Retrofit service, keeps one shared instance, and
 * reads the lid and dialog id from the static Keystore. getChannelShopConfig must succeed first:
 * it stores the returned dialog id and builds the ConfigChangeCallQueue that addChannel and
 * removeChannel push their calls into. Most responses pass through handleResponseError, which
 * reports problems and turns them into onFailure before the caller sees a success. When no lid is
 * stored, restartToGetLid opens the lid chooser instead of contacting the server.
 */
package dk.torletro.tvuniverse.channelshop.api;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.DialogIdBody;
import dk.torletro.channelshop.data.model.Lid;
import dk.torletro.tvuniverse.channelshop.api.models.OrderConfirmed;
import dk.torletro.tvuniverse.channelshop.api.models.ShopStatus;
import dk.torletro.tvuniverse.channelshop.api.models.dialogcontent.DialogInfoContent;
import dk.torletro.tvuniverse.channelshop.choose_lid.ChooseLidActivity;
import dk.torletro.tvuniverse.notifications.RetrofitServiceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Callback;
import unnamed.ApplicationComponent;
import retrofit2.Call;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.Keystore;
import unnamed.LidResetEvent;
import retrofit2.Response;
import unnamed.ToastHelper;

import yiuo.mobile.tv.R;

/**
 * Stateful API client. The lid and the dialog id are kept in a static keystore, which is only wiped by initSession.
 */

public class ChannelShopApiRemoteClient implements ChannelShopApiClient {

  private static final String TAG = ChannelShopApiRemoteClient.class.getSimpleName();

  /**
   * Shared instance; initSession always replaces it, while getInstance only creates it when
   * absent.
   */
  private static ChannelShopApiClient channelShopApiClient;
  private ChannelshopDataService service;
  public ConfigChangeCallQueue configChangeCallQueue;
  private static final String AUTH_HEADER = "Authorization";
  private static final String SSOID_HEADER = "SSOID";

  // ChannelShop API client should only be used via the initSession and getInstance methods, as dependent state is stored in a static keystore.
  private ChannelShopApiRemoteClient() {
    initService();
  }

  /**
   * Call before opening a new channel shop session. Clears the stored lid and dialog id and creates a new instance.
   */
  public static ChannelShopApiClient initSession() {
    // Delete former data
    Keystore.put("CHANNELSHOP_KEYSTORE_LID", null);
    Keystore.put("CHANNELSHOP_KEYSTORE_DIALOG_ID", null);
    // A fresh instance builds a new service and has no call queue until its next successful config
    // response.
    channelShopApiClient = new ChannelShopApiRemoteClient();
    return channelShopApiClient;
  }

  public static ChannelShopApiClient getInstance() {
    // Unlike initSession, this leaves the stored lid and dialog id in place.
    if (channelShopApiClient == null) {
      channelShopApiClient = new ChannelShopApiRemoteClient();
    }
    return channelShopApiClient;
  }

  private void initService() {
    SharedPreferences preferences = TVUniverseApplication.getPreferences();
    TVUniverseApplication instance = TVUniverseApplication.getInstance();
    // The test-mode flag is read from shared preferences each time the service is built; when set,
    // the test host is used with an extra true argument, and otherwise the base host.
    boolean isTest = preferences.getBoolean(instance.getString(R.string.use_channelshop_testmode), false);

    ApplicationComponent component = TVUniverseApplication.getInstance().getComponent();

    // Both header values are taken from the user session at the moment the service is built.
    Map<String, String> headers = new HashMap<>();
    headers.put(AUTH_HEADER, component.userSession.getAccessTokenForAuthHeader());
    headers.put(SSOID_HEADER, component.userSession.getUserId());

    if (isTest) {
      this.service = RetrofitServiceHelper.create(ChannelshopDataService.TEST_URL, ChannelshopDataService.class, headers, true);
    } else {
      this.service = RetrofitServiceHelper.create(ChannelshopDataService.BASE_URL, ChannelshopDataService.class, headers);
    }
  }

  @Override public void getChannelShopConfig(final Callback<ChannelShopConfig> callback) {
    Callback<ChannelShopConfig> callbackWrapper = new Callback<ChannelShopConfig>() {
      @Override public void onResponse(Call<ChannelShopConfig> call, Response<ChannelShopConfig> response) {
        // When an error is reported the callback has already received onFailure, so no dialog id
        // is stored and no queue is built.
        if (handleResponseError(callback, call, response)) {
          return;
        }

        GsonFactory.getGson().toJson(response);

        // Storing the dialog id makes the next getChannelShopConfig call fetch this dialog instead
        // of starting a new one.
        Keystore.put("CHANNELSHOP_KEYSTORE_DIALOG_ID", response.body().getDialogId());
        // Every successful config response replaces the queue with one bound to the current lid
        // and dialog id; calls still pending in the earlier queue keep running there.
        configChangeCallQueue = new ConfigChangeCallQueue(getService(), getLid(), getDialogId());
        callback.onResponse(call, response);
      }

      @Override public void onFailure(Call<ChannelShopConfig> call, Throwable t) {
        callback.onFailure(call, t);
      }
    };

    // Without a stored dialog id a new dialog is started; with one, the existing dialog is
    // fetched.
    if (getDialogId() == null) {
      // When no lid is stored the request is not sent and the callback is never called.
      if (restartToGetLid()) return;
      getService().startChannelshopConfig(getLid().getSubscriptionId()).enqueue(callbackWrapper);
    } else {
      if (restartToGetLid()) return;
      getService().getChannelshopConfig(getLid().getSubscriptionId(), getDialogId()).enqueue(callbackWrapper);
    }
  }

  /**
   * Returns true when the response was handled as a failure, after reporting it and calling
   * onFailure; false means the caller may deliver the response. A null response, or a successful
   * HTTP status with a null body, counts as no response. For example, a 500 reply is reported with
   * the serialized error body as the message and a cause naming code 500, and onFailure receives
   * that cause.
   */
  private boolean handleResponseError(Callback callback, Call call, Response response) {
    Gson gson = GsonFactory.getGson();
    if ((response == null || (response.raw().isSuccessful() && response.body() == null)) || gson.toJson(response) == null) {
      if (gson.toJson(response) != null) {
        gson.toJson(response);
      }
      Exception e = new Exception("No response from channelshop");
      ErrorReporter.report(e);
      callback.onFailure(call, e);
      return true;
    }

    // For a non-2xx status the message text prefers the error body, then the body, then a fixed
    // placeholder.
    if (!response.raw().isSuccessful()) {
      String responseString;
      if (response.errorBody() == null) {
        if (response.body() == null) {
          responseString = "Null body";
        } else {
          responseString = gson.toJson(response.body());
        }
      } else {
        responseString = gson.toJson(response.errorBody());
      }
      Exception e = new Exception("Server ErrorCode: " + response.raw().code());
      ErrorReporter.report(new Exception(responseString, e));
      callback.onFailure(call, e);

      return true;
    }
    return false;
  }

  private boolean restartToGetLid() {
    // Posts a reset event, reports the problem, shows a toast and opens the lid chooser as a new
    // task, which is required because the application context is not an activity.
    if (getLid() == null) {
      EventBus.getDefault().post(new LidResetEvent());
      ErrorReporter.report(new Exception("Lid is suddenly null in response"));
      ToastHelper.show(TVUniverseApplication.getInstance(), "Lid reset", Toast.LENGTH_LONG);

      // Restart to get LID
      Intent chooseLidIntent = new Intent(TVUniverseApplication.getInstance(), ChooseLidActivity.class)
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      TVUniverseApplication.getInstance().startActivity(chooseLidIntent);
      return true;
    }
    return false;
  }

  private Lid getLid() {
    return (Lid) Keystore.get("CHANNELSHOP_KEYSTORE_LID", Lid.class);
  }

  private String getDialogId() {
    return Keystore.getString("CHANNELSHOP_KEYSTORE_DIALOG_ID");
  }

  private ChannelshopDataService getService() {
    // Rebuilds the service lazily when it is unset.
    if (this.service == null) {
      initService();
    }
    return service;
  }

  @Override public void addChannel(String productCode, final Callback<ChannelShopConfig> callback) {
    // Requires an earlier successful getChannelShopConfig, because the queue is only assigned
    // there. The call is queued rather than sent, so it runs after any add or remove already
    // pending on the same queue.
    configChangeCallQueue.addToQueue(new ConfigChangeCallQueue.SyncedCall(productCode, ConfigChangeCallQueue.CallAction.ADD, new Callback<ChannelShopConfig>() {
      @Override public void onResponse(Call<ChannelShopConfig> call, Response<ChannelShopConfig> response) {
        if (handleResponseError(callback, call, response)) {
          return;
        }
        callback.onResponse(call, response);
      }

      @Override public void onFailure(Call<ChannelShopConfig> call, Throwable t) {
        // Transport failures are reported here; server errors were already reported inside
        // handleResponseError, which calls the outer callback directly.
        ErrorReporter.report(t);
        callback.onFailure(call, t);
      }
    }));
  }

  @Override public void removeChannel(final String productCode, final Callback<ChannelShopConfig> callback) {

    // Queued the same way as addChannel, with the REMOVE action.
    configChangeCallQueue.addToQueue(new ConfigChangeCallQueue.SyncedCall(productCode, ConfigChangeCallQueue.CallAction.REMOVE, new Callback<ChannelShopConfig>() {
      @Override public void onResponse(Call<ChannelShopConfig> call, Response<ChannelShopConfig> response) {
        if (handleResponseError(callback, call, response)) {
          return;
        }
        callback.onResponse(call, response);
      }

      @Override public void onFailure(Call<ChannelShopConfig> call, Throwable t) {
        ErrorReporter.report(t);
        callback.onFailure(call, t);
      }
    }));
  }

  @Override public void placeOrder(final Callback<OrderConfirmed> callback) {
    // Sent directly rather than through the queue, with the stored dialog id in the body; no
    // restartToGetLid check comes first, so a lid must already be stored.
    getService().sendOrder(getLid().getSubscriptionId(), new DialogIdBody(getDialogId())).enqueue(new Callback<OrderConfirmed>() {
      @Override public void onResponse(Call<OrderConfirmed> call, Response<OrderConfirmed> response) {
        if (handleResponseError(callback, call, response)) {
          return;
        }
        callback.onResponse(call, response);
      }

      @Override public void onFailure(Call<OrderConfirmed> call, Throwable t) {
        ErrorReporter.report(t);
        callback.onFailure(call, t);
      }
    });

  }

  @Override public void getChannelshopStatus(final Callback<ShopStatus> callback) {
    // The status endpoint needs no lid or dialog id.
    getService().getChannelshopStatus().enqueue(new Callback<ShopStatus>() {
      @Override public void onResponse(Call<ShopStatus> call, Response<ShopStatus> response) {
        if (handleResponseError(callback, call, response)) {
          return;
        }
        callback.onResponse(call, response);
      }

      @Override public void onFailure(Call<ShopStatus> call, Throwable t) {
        ErrorReporter.report(t);
        callback.onFailure(call, t);
      }
    });
  }

  @Override public void getLids(Callback<List<Lid>> callback) {
    // Uses the field directly and hands the caller's callback to Retrofit unwrapped, so errors are
    // neither checked nor reported here.
    this.service.getLids().enqueue(callback);
  }

  @Override public void getInfoObject(Callback<DialogInfoContent> callback) {
    // Retrofit's @Url parameter replaces the base host with this full static URL.
    this.service.getInfoObject(ChannelshopDataService.INFO_OBJECT_URL).enqueue(callback);
  }
}
