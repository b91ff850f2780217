/*
 * A CallbackSet for model change callbacks, with a shared notifier that adds no members of its
 * own.
 */
package unnamed;

public final class PagingDataHolder extends CallbackSet<ObservableModel.ChangeCallback, ObservableModel, Void> {
    public static final CallbackSet.Notifier<ObservableModel.ChangeCallback, ObservableModel, Void> emptyAdapter = new CallbackSet.Notifier<ObservableModel.ChangeCallback, ObservableModel, Void>() {};
}
