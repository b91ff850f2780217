/*
 * Callback interface with an open hook and a close hook, each taking a value of type f and a value
 * of type h.
 */
package unnamed;

public interface MenuPresenterCallback {
    public void onCloseMenu(androidx.appcompat.view.menu.f menu, androidx.appcompat.view.menu.h item);

    public void onOpenMenu(androidx.appcompat.view.menu.f menu, androidx.appcompat.view.menu.h item);
}
