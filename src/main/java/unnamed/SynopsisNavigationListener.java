/*
 * Callbacks that the older synopsis screen uses to open and close its overlays.
 */
package unnamed;

/** The older synopsis screen's overlays: its rental page is opened over the related list, and closed again. */
public interface SynopsisNavigationListener {
    void openMovieRental();

    void closeOverlay();
}
