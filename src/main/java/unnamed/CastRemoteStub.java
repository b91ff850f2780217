/*
 * Dispatches incoming Binder transactions by code. Each handled code reads its arguments from the
 * data parcel, checks that the parcel was read to the end, and writes a no-exception header to the
 * reply. Codes 1 to 3 build a request with a numeric method key and send it through the session
 * callback only when that callback exists and is connected. Code 4 passes an int status to
 * CastSession.handleStatus, code 5 replies with a constant int, and any other code returns false
 * without touching the reply.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;

public abstract class CastRemoteStub extends InterfaceStub {

    public CastRemoteStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        // The nested checks read inside out: code 5 is the innermost branch and code 1 is the
        // outermost else.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        reply.writeNoException();
                        // Code 5 reads no input and always replies with this fixed number.
                        reply.writeInt(12451000);
                    } else {
                        int readInt = data.readInt();
                        ParcelUtils.checkFullyRead(data);
                        // Casting this requires the runtime class to be CastRemoteStubImpl; any
                        // other subclass throws ClassCastException here and in the other branches.
                        CastRemoteStubImpl stub = (CastRemoteStubImpl) this;
                        CastSession.handleStatus(stub.session, readInt);
                        reply.writeNoException();
                    }
                } else {
                    String argument = data.readString();
                    ParcelUtils.checkFullyRead(data);
                    CastSession session = ((CastRemoteStubImpl) this).session;
                    SessionCallback callback = session.callback;
                    // When no connected callback exists, the argument is dropped, but the reply
                    // still reports no exception.
                    if (callback != null && callback.isConnected()) {
                        SessionCallback client = session.callback;
                        RequestBuilder.Builder builder = RequestBuilder.builder();
                        builder.call = new WorkTagDao(client, argument);
                        builder.methodKey = 8409;
                        client.doRequest(1, builder.build());
                    }
                    reply.writeNoException();
                }
            } else {
                String argument = data.readString();
                LaunchOptions launchOptions = (LaunchOptions) ParcelUtils.readParcelable(data, LaunchOptions.CREATOR);
                ParcelUtils.checkFullyRead(data);
                CastRemoteStubImpl stub = (CastRemoteStubImpl) this;
                CastSession session = stub.session;
                SessionCallback callback = session.callback;
                if (callback != null && callback.isConnected()) {
                    SessionCallbackV2 client = session.callback;
                    RequestBuilder.Builder builder = RequestBuilder.builder();
                    builder.call = new LaunchRequest(client, argument, launchOptions);
                    builder.methodKey = 8406;
                    // Only codes 1 and 2 attach a listener to the request's result; code 3 ignores
                    // it.
                    client.doRequest(1, builder.build()).addListener(new StatusListener(5, stub));
                }
                reply.writeNoException();
            }
        } else {
            String firstArgument = data.readString();
            String secondArgument = data.readString();
            ParcelUtils.checkFullyRead(data);
            CastRemoteStubImpl stub = (CastRemoteStubImpl) this;
            CastSession session = stub.session;
            SessionCallback callback = session.callback;
            if (callback != null && callback.isConnected()) {
                SessionCallback client = session.callback;
                RequestBuilder.Builder builder = RequestBuilder.builder();
                builder.call = new MediaRequest(client, firstArgument, secondArgument);
                builder.methodKey = 8407;
                client.doRequest(1, builder.build()).addListener(new ResultCallback(stub));
            }
            reply.writeNoException();
        }
        return true;
    }
}
