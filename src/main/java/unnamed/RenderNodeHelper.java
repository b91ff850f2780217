/*
 * Static wrappers around single platform calls: setting a RenderNode's elevation or its
 * overlapping-rendering flag, and turning on session tickets for an SSLSocket.
 */
package unnamed;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class RenderNodeHelper {
    public static void applyElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean enableOverlappingRendering(RenderNode node) {
        return node.setHasOverlappingRendering(true);
    }
}
