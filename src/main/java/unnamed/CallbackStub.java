/*
 * Binder-side dispatcher for session listener calls. Each transaction code is decoded from the
 * request parcel, the session argument is unwrapped from its binder, and the matching event goes
 * to the listener held by the SessionListenerStub subclass. Codes 2 to 10 share one shape: read
 * the binder and any extra argument, check the parcel, unwrap, filter by session class and a null
 * listener, then write a reply with no exception. Code 1 returns the listener wrapped as a binder,
 * and code 11 returns a fixed int. Unknown codes return false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends BinderStub {
    public CallbackStub(String str) {
        super(str);
    }

    /**
     * Returns true for codes 1 to 11 and false for any other code, leaving unknown codes to the
     * caller. Every handled case casts this to SessionListenerStub, so a handled call on any other
     * subclass throws ClassCastException.
     */
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        boolean z = false;
        switch (i) {
            case 1:
                // Wraps the current listener, which may be null. The no-exception marker is
                // written before the interface, and the caller must read the reply in that order.
                BinderObjectWrapper wrapped = new BinderObjectWrapper(((SessionListenerStub) this).listener);
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, wrapped);
                break;
            case 2:
                // The request carries only the session binder. It is read before
                // enforceNoDataAvail, so the check runs after every argument has been consumed.
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub = (SessionListenerStub) this;
                SessionHandle session = (SessionHandle) BinderObjectWrapper.unwrap(wrapper);
                // isInstance is false for a null session or a session of another class. Such
                // events are dropped silently, yet the reply still reports no exception.
                if (stub.sessionClass.isInstance(session)) {
                    SessionEventListener listener = stub.listener;
                    // A null listener also skips the callback, with no error.
                    if (listener != null) {
                        Class cls = stub.sessionClass;
                        listener.onSessionStarting((SessionHandle) cls.cast(session));
                    }
                }
                parcel2.writeNoException();
                break;
            case 3:
                WrappedObject wrapper2 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                // Arguments are read in the order the sender wrote them: the binder first, then
                // the string.
                String readString = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub2 = (SessionListenerStub) this;
                SessionHandle session2 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper2);
                if (stub2.sessionClass.isInstance(session2)) {
                    SessionEventListener listener2 = stub2.listener;
                    if (listener2 != null) {
                        Class cls2 = stub2.sessionClass;
                        listener2.onSessionStarted((SessionHandle) cls2.cast(session2), readString);
                    }
                }
                parcel2.writeNoException();
                break;
            case 4:
                WrappedObject wrapper3 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                // The int follows the binder and reaches onSessionStartFailed unchanged.
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub3 = (SessionListenerStub) this;
                SessionHandle session3 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper3);
                if (stub3.sessionClass.isInstance(session3)) {
                    SessionEventListener listener3 = stub3.listener;
                    if (listener3 != null) {
                        Class cls3 = stub3.sessionClass;
                        listener3.onSessionStartFailed((SessionHandle) cls3.cast(session3), readInt);
                    }
                }
                parcel2.writeNoException();
                break;
            case 5:
                WrappedObject wrapper4 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub4 = (SessionListenerStub) this;
                SessionHandle session4 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper4);
                if (stub4.sessionClass.isInstance(session4)) {
                    SessionEventListener listener4 = stub4.listener;
                    if (listener4 != null) {
                        Class cls4 = stub4.sessionClass;
                        listener4.onSessionEnding((SessionHandle) cls4.cast(session4));
                    }
                }
                parcel2.writeNoException();
                break;
            case 6:
                WrappedObject wrapper5 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                int readInt2 = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub5 = (SessionListenerStub) this;
                SessionHandle session5 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper5);
                if (stub5.sessionClass.isInstance(session5)) {
                    SessionEventListener listener5 = stub5.listener;
                    if (listener5 != null) {
                        Class cls5 = stub5.sessionClass;
                        listener5.onSessionEnded((SessionHandle) cls5.cast(session5), readInt2);
                    }
                }
                parcel2.writeNoException();
                break;
            case 7:
                WrappedObject wrapper6 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                String readString2 = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub6 = (SessionListenerStub) this;
                SessionHandle session6 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper6);
                if (stub6.sessionClass.isInstance(session6)) {
                    SessionEventListener listener6 = stub6.listener;
                    if (listener6 != null) {
                        Class cls6 = stub6.sessionClass;
                        listener6.onSessionResuming((SessionHandle) cls6.cast(session6), readString2);
                    }
                }
                parcel2.writeNoException();
                break;
            case 8:
                WrappedObject wrapper7 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                int marker = ParcelHelper.marker;
                // The boolean travels as an int. Any nonzero value, such as 2, makes z true, and 0
                // leaves it false.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub7 = (SessionListenerStub) this;
                SessionHandle session7 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper7);
                if (stub7.sessionClass.isInstance(session7)) {
                    SessionEventListener listener7 = stub7.listener;
                    if (listener7 != null) {
                        Class cls7 = stub7.sessionClass;
                        listener7.onSessionResumed((SessionHandle) cls7.cast(session7), z);
                    }
                }
                parcel2.writeNoException();
                break;
            case 9:
                WrappedObject wrapper8 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                int readInt3 = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub8 = (SessionListenerStub) this;
                SessionHandle session8 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper8);
                if (stub8.sessionClass.isInstance(session8)) {
                    SessionEventListener listener8 = stub8.listener;
                    if (listener8 != null) {
                        Class cls8 = stub8.sessionClass;
                        listener8.onSessionResumeFailed((SessionHandle) cls8.cast(session8), readInt3);
                    }
                }
                parcel2.writeNoException();
                break;
            case 10:
                WrappedObject wrapper9 = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                int readInt4 = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                SessionListenerStub stub9 = (SessionListenerStub) this;
                SessionHandle session9 = (SessionHandle) BinderObjectWrapper.unwrap(wrapper9);
                if (stub9.sessionClass.isInstance(session9)) {
                    SessionEventListener listener9 = stub9.listener;
                    if (listener9 != null) {
                        Class cls9 = stub9.sessionClass;
                        listener9.onSessionSuspended((SessionHandle) cls9.cast(session9), readInt4);
                    }
                }
                parcel2.writeNoException();
                break;
            case 11:
                // Reads no arguments and replies with the same fixed int after the no-exception
                // marker on every call.
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
                break;
            default:
                // Unknown codes return false without writing to the reply parcel.
                return false;
        }
        return true;
    }
}
