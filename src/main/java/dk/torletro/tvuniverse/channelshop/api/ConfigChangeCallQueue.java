/*
 * Sends add and remove product calls for one dialog one at a time, in the order they were queued.
 * addToQueue appends a call and starts sending only when nothing is in flight; each response or
 * failure is forwarded to that call's own callback, which then starts the next. The executing flag
 * is the only guard against overlapping calls, and the lid and dialog id are fixed at
 * construction. For example, queuing ADD A and then REMOVE B while A is pending sends B only after
 * A's callback has run.
 */
package dk.torletro.tvuniverse.channelshop.api;

import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.channelshop.data.model.Lid;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class ConfigChangeCallQueue {
  private static final String TAG = "ConfigChangeCallQueue";

  public enum CallAction {
    ADD, REMOVE
  }

  /**
   * Per queue, so pending calls stay with the dialog this queue was built for and are sent with
   * its id.
   */
  private List<SyncedCall> calls = new ArrayList<>();

  ChannelshopDataService service;
  Lid lid;
  String dialogId;

  /**
   * True from the moment a call is taken until its callback starts the next one; reset to false
   * when the queue runs empty.
   */
  boolean executing = false;

  public ConfigChangeCallQueue(ChannelshopDataService service, Lid lid, String dialogId) {
    this.service = service;
    this.lid = lid;
    this.dialogId = dialogId;
  }

  public void addToQueue(SyncedCall call) {
    calls.add(call);

    // If a call is already in flight this one waits, and the in-flight call's callback will pick
    // it up.
    if (!executing) {
      executeNextInQueue();
    }
  }

  private void executeNextInQueue() {
    // Cleared first so that, when the queue is empty, the next addToQueue is free to start
    // sending.
    executing = false;

    if (calls.size() == 0)
      return;

    executing = true;
    // Takes the first added call, so pending calls run in the order they were added.
    final SyncedCall syncedCall = calls.get(0);
    calls.remove(0);

    new StringBuilder("EXECUTING CALL: ").append(syncedCall.productCode).append(" action: ").append(syncedCall.callType);

    if (syncedCall.callType == CallAction.ADD) {
      service.addChannel(lid.getSubscriptionId(), dialogId, syncedCall.productCode).enqueue(new Callback<ChannelShopConfig>() {
        @Override public void onResponse(Call<ChannelShopConfig> call, Response<ChannelShopConfig> response) {
          // The caller's callback runs before the next call is sent, so results are handled in
          // queue order.
          syncedCall.callback.onResponse(call, response);
          executeNextInQueue();
        }

        @Override public void onFailure(Call<ChannelShopConfig> call, Throwable t) {
          syncedCall.callback.onFailure(call, t);
          executeNextInQueue();
        }
      });

    } else if (syncedCall.callType == CallAction.REMOVE) {
      service.removeChannel(lid.getSubscriptionId(), dialogId, syncedCall.productCode).enqueue(new Callback<ChannelShopConfig>() {
        @Override public void onResponse(Call<ChannelShopConfig> call, Response<ChannelShopConfig> response) {
          syncedCall.callback.onResponse(call, response);
          executeNextInQueue();
        }

        @Override public void onFailure(Call<ChannelShopConfig> call, Throwable t) {
          syncedCall.callback.onFailure(call, t);
          executeNextInQueue();
        }
      });
    }


  }

  public static class SyncedCall {
    String productCode;
    CallAction callType;
    /**
     * Raw type, so a single list can hold callbacks for any response type; the client passes
     * ChannelShopConfig callbacks.
     */
    Callback callback;

    public SyncedCall(String productCode, CallAction callType, Callback callback) {
      this.productCode = productCode;
      this.callType = callType;
      this.callback = callback;
    }
  }
}
