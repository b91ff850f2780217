/*
 * Holds one value that each implemented interface uses differently, so the constructor chosen must
 * match the method called later. writeToParcel expects a String array, call2 a Callable, get a
 * DampedSpringSpec and onSuccess a PendingOperation.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.Callable;

public final class ValueHolder4 implements Handler2, ResultContinuation, AnimationSpecProvider, SuccessListener {
    public final Object value;

    public ValueHolder4(Object obj) {
        this.value = obj;
    }

    @Override
    public void writeToParcel(Object obj, Object obj2) {
        // Writes a BundleForwarder bound to the completion handler, then the string array, and
        // sends both as transaction 6 on the client's service. Any failure, checked or not, is
        // rethrown unchanged.
        try {
            BaseClient client = (RemoteClient) obj;
            TaskCompletionHandler taskCompletionHandler = (TaskCompletionHandler) obj2;
            BundleForwarder bundleForwarder = new BundleForwarder(taskCompletionHandler);
            BinderStub service = (RemoteService) client.getService();
            Parcel parcel = service.obtainParcel();
            ParcelHelper.writeBinder(parcel, bundleForwarder);
            parcel.writeStringArray((String[]) this.value);
            service.transact(parcel, 6);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Object call2(TaskResult referencedObjectLookup) throws Exception {
        return ((Callable) this.value).call();
    }

    @Override
    public FloatAnimationSpec get(int i) {
        return (DampedSpringSpec) this.value;
    }

    @Override
    public void onSuccess(Object obj) {
        OperationStates.updateState((PendingOperation) this.value, 2);
    }

    public ValueHolder4(RequestSource requestSource, String[] strArr) {
        this.value = strArr;
    }

    public ValueHolder4(float f, float f2) {
        // The spring spec's third argument is fixed at 0.01.
        this.value = new DampedSpringSpec(f, f2, 0.01f);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
