/*
 * The static table gives each view id in the layout its slot among the bound views. The
 * constructor receives the text views and the progress bar already found.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of content_presenter_npvr_quota, as the Android build would generate it: the quota's texts and bar. */
public class NpvrQuotaBinding extends PlainBinding {
    /**
     * Filled once in the static block; the title has a slot here but no field.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progressBar, 1);
        viewsWithIds.put(R.id.secondaryText, 2);
        viewsWithIds.put(R.id.primaryText, 3);
        viewsWithIds.put(R.id.title, 4);
    }

    public final TextView primaryText;
    public final TextView secondaryText;
    public final ProgressBar progressBar;
    public long dirtyFlags;

    public NpvrQuotaBinding(DataBindingComponent bindingComponent, View root, TextView primaryText,
                            TextView secondaryText, ProgressBar progressBar) {
        super(bindingComponent, root);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.progressBar = progressBar;
    }
}
