/*
 * Data-binding holder base that adds a mutable ListPresenter binding slot and passes its
 * constructor arguments to cr6 unchanged.
 */
package unnamed;

import android.view.View;

public abstract class BindingHolder2 extends cr6 {
    public ListPresenter binding;

    public BindingHolder2(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
