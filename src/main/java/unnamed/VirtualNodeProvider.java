/*
 * Base for supplying virtual accessibility nodes through a platform AccessibilityNodeProvider. The
 * no-argument constructor builds an inner provider that forwards node creation, focus lookup,
 * actions and, from API 26, extra-data requests to the overridable methods here, converting
 * between compat and platform node objects. The defaults return no nodes, perform no action and
 * add no data, so subclasses override what they support; the other constructor stores an existing
 * platform provider instead.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

public class VirtualNodeProvider {
    public final AccessibilityNodeProvider provider;

    /**
     * Adds only the extra-data callback, which the platform calls from API 26 on, wrapping the
     * platform node as a compat node before forwarding it to addExtraData.
     */
    public static final class Api26Provider extends CompatProvider {
        public Api26Provider(VirtualNodeProvider virtualNodeProvider) {
            super(virtualNodeProvider);
        }

        @Override
        public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle arguments) {
            AccessibilityNodeInfoCompat nodeInfo = AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
            this.outer.addExtraData(virtualViewId, nodeInfo, extraDataKey, arguments);
        }
    }

    public static class CompatProvider extends AccessibilityNodeProvider {
        public final VirtualNodeProvider outer;

        public CompatProvider(VirtualNodeProvider virtualNodeProvider) {
            this.outer = virtualNodeProvider;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat nodeInfo = this.outer.createNodeInfo(virtualViewId);
            // A null compat node is passed on as null instead of being unwrapped.
            if (nodeInfo == null) {
                return null;
            }
            return nodeInfo.unwrap();
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // Text search is not forwarded; this always returns null whatever text and id are
            // given.
            this.outer.getClass();
            return null;
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat focusNode = this.outer.findFocusNode(focus);
            if (focusNode == null) {
                return null;
            }
            return focusNode.unwrap();
        }

        @Override
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return this.outer.performVirtualAction(virtualViewId, action, arguments);
        }
    }

    public VirtualNodeProvider() {
        // The API level picks the inner class, so extra-data requests reach addExtraData only on
        // Android O and later.
        this.provider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Api26Provider(this) : new CompatProvider(this);
    }

    public void addExtraData(int virtualViewId, AccessibilityNodeInfoCompat nodeInfo, String extraDataKey, Bundle arguments) {
    }

    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocusNode(int focus) {
        return null;
    }

    public boolean performVirtualAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * No forwarding inner class is created here; the given provider is stored as it is.
     */
    public VirtualNodeProvider(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }
}
