package androidx.databinding;

/**
 * Made by the data binding compiler in an Android build (written by hand here): the component
 * that binding adapters would be taken from; the app's layouts need none.
 */
public interface DataBindingComponent {
}
