/*
 * Marker interface extending Android's Menu without adding members.
 */
package unnamed;

import android.view.Menu;

public interface AppMenu extends Menu {
}
