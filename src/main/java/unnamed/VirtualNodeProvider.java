package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

/**
 * Subclasses override the hook methods; the default hooks expose no nodes and perform no actions.
 */
public class VirtualNodeProvider {
    public final AccessibilityNodeProvider provider;

    /**
     * Used from API 26, where the platform calls addExtraDataToAccessibilityNodeInfo.
     */
    public static final class Api26Provider extends CompatProvider {
        public Api26Provider(VirtualNodeProvider virtualNodeProvider) {
            super(virtualNodeProvider);
        }

        @Override
        public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
            AccessibilityNodeInfoCompat nodeInfo = AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
            this.outer.addExtraData(i, nodeInfo, str, bundle);
        }
    }

    public static class CompatProvider extends AccessibilityNodeProvider {
        public final VirtualNodeProvider outer;

        public CompatProvider(VirtualNodeProvider virtualNodeProvider) {
            this.outer = virtualNodeProvider;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
            AccessibilityNodeInfoCompat nodeInfo = this.outer.createNodeInfo(i);
            // A null compat node becomes a null platform node, meaning no node for that id.
            if (nodeInfo == null) {
                return null;
            }
            return nodeInfo.unwrap();
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String str, int i) {
            // Text search always returns null here.
            this.outer.getClass();
            return null;
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int i) {
            AccessibilityNodeInfoCompat focusNode = this.outer.findFocusNode(i);
            if (focusNode == null) {
                return null;
            }
            return focusNode.unwrap();
        }

        @Override
        public final boolean performAction(int i, int i2, Bundle bundle) {
            return this.outer.performVirtualAction(i, i2, bundle);
        }
    }

    public VirtualNodeProvider() {
        // Picks the extra-data-capable provider on API 26 and above.
        this.provider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Api26Provider(this) : new CompatProvider(this);
    }

    public void addExtraData(int i, AccessibilityNodeInfoCompat nodeInfo, String str, Bundle bundle) {
    }

    public AccessibilityNodeInfoCompat createNodeInfo(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocusNode(int i) {
        return null;
    }

    public boolean performVirtualAction(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Wraps an existing platform provider, bypassing the hook methods.
     */
    public VirtualNodeProvider(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }
}
