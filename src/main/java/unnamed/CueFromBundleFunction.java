/*
 * Guava Function that rebuilds a media3 Cue from a Bundle through Cue.fromBundle.
 */
package unnamed;

import com.google.common.base.Function;

import android.os.Bundle;

import androidx.media3.common.text.Cue;

public final class CueFromBundleFunction implements Function {
    @Override
    public Object apply(Object bundle) {
        return Cue.fromBundle((Bundle) bundle);
    }
}
