/*
 * Bundles four single-argument callbacks in one class, picked by the variant. first and second
 * hold the captured objects, which each case casts to its own types, and every case returns Unit.
 * Case 0 flips a developer-mode toggle and persists it, case 1 republishes a provider's state into
 * LiveData, and case 2 cancels a scheduled runnable. Any other variant sets a graphics layer's
 * scale and transform origin.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import dk.torletro.developerMode.DeveloperModeManagerImpl;

public final class MultiAction implements ContentCallback {
    // Selects which action this instance performs.
    public final int variant;
    public final Object first;
    public final Object second;

    public MultiAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((Boolean) obj).getClass();
                DeveloperModeManager manager = (DeveloperModeManager) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                // The state is flipped before it is read, so the manager and preferences receive
                // the new value, e.g. false becomes true and true is stored.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                DeveloperModeManagerImpl developerModeManagerImpl = (DeveloperModeManagerImpl) manager;
                boolean booleanValue = ((Boolean) mutableState2.getValue()).booleanValue();
                developerModeManagerImpl.playerDebugInfoVisible = booleanValue;
                SharedPreferences.Editor edit = developerModeManagerImpl.preferences.edit();
                edit.putBoolean("KEY_PLAYER_DEBUG_INFO_VISIBILITY", booleanValue);
                // apply saves in the background, so the toggle does not block on disk.
                edit.apply();
                return Unit.INSTANCE;
            case 1:
                Integer num = (Integer) obj;
                androidx.lifecycle.p liveData = (androidx.lifecycle.LiveData) this.first;
                StateProvider provider = (StateProvider) this.second;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                // Each call reads the provider's current state afresh and passes it to the
                // LiveData.
                liveData.k(provider.currentState());
                return Unit.INSTANCE;
            case 2:
                Throwable throwable = (Throwable) obj;
                ((DelayedTaskScheduler) this.first).handler.removeCallbacks((ConstraintRunnable) this.second);
                return Unit.INSTANCE;
            default:
                LayerScope layerScope = (LayerScope) obj;
                float f = ((FloatValueHolder) ((androidx.compose.material3.i) this.first).e.j).getFloatValue();
                // Second float packed into the lower 32 bits of the size.
                float intBitsToFloat = Float.intBitsToFloat((int) (layerScope.getSize() & 4294967295L));
                // Skips the update when either value is NaN or the height is zero, because the
                // origin formula below divides by the height.
                if (!Float.isNaN(f) && !Float.isNaN(intBitsToFloat) && intBitsToFloat != 0.0f) {
                    float floatValue = ((Number) ((androidx.compose.animation.core.a) this.second).d()).floatValue();
                    layerScope.setScaleX(androidx.compose.material3.h.d(layerScope, floatValue));
                    layerScope.setScaleY(androidx.compose.material3.h.e(layerScope, floatValue));
                    // The vertical origin is (f + h) / h, e.g. f = 20 and h = 100 gives 1.2, below
                    // the layer's bottom edge; the horizontal origin stays centred.
                    layerScope.setTransformOrigin(ViewHelpers.packFloats(0.5f, (f + intBitsToFloat) / intBitsToFloat));
                }
                return Unit.INSTANCE;
        }
    }
}
