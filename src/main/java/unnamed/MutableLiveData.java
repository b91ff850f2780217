/*
 * A thin subclass that exposes the base class's empty and initial-value constructors.
 */
package unnamed;

public class MutableLiveData<T> extends androidx.lifecycle.p<T> {

    public MutableLiveData() {}

    public MutableLiveData(T value) {
        super(value);
    }
}
