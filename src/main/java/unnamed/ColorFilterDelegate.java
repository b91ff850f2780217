/*
 * Contract for objects that take a color filter together with a property callback and that resolve
 * a LayerKeyPath given an index, an output list and the current partial key path.
 */
package unnamed;

import android.graphics.ColorFilter;

import java.util.ArrayList;

public interface ColorFilterDelegate {
    void applyColorFilter(ColorFilter colorFilter, PropertyCallback propertyCallback);

    void resolveKeyPath(LayerKeyPath keyPath, int i, ArrayList arrayList, LayerKeyPath currentPartialKeyPath);
}
