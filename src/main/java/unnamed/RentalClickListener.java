/*
 * The callback carries no item, so the listener must already know what to rent.
 */
package unnamed;

/** Told when the older movie synopsis's rent button is tapped (the screen opens the rental page). */
public interface RentalClickListener {
    void onRentalClicked();
}
