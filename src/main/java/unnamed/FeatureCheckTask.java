/*
 * Abstract ApiCallTask whose subclasses supply a Feature array and a support check for a given
 * ResultTask.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureCheckTask extends ApiCallTask {
    public abstract Feature[] getRequiredFeatures(ResultTask resultTask);

    public abstract boolean isSupported(ResultTask resultTask);

    public FeatureCheckTask(int i) {
        super(i);
    }
}
