/*
 * Holds one mutable flag telling whether the shop is open; false until setOpen(true).
 */
package dk.torletro.tvuniverse.channelshop.api.models;

public class ShopStatus {
    boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
