/*
 * View holder for one lid row: create inflates the row, and bind fills its two texts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dk.torletro.channelshop.data.model.Lid;
import dk.torletro.channelshop.data.model.UserAddress;

import yiuo.mobile.tv.R;

/** One subscription (lid) of the lid chooser: its product name and address; the caller adds rootView and listens on clickTarget. */
public final class LidItemHolder {
    public final View rootView;
    public final View clickTarget;
    private final TextView title;
    private final TextView address;

    private LidItemHolder(View rootView) {
        this.rootView = rootView;
        // The whole row is the click target.
        this.clickTarget = rootView;
        this.title = rootView.findViewById(R.id.lidTitle);
        this.address = rootView.findViewById(R.id.lidAddress);
    }

    public static LidItemHolder create(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // rootView itself.
        return new LidItemHolder(inflater.inflate(R.layout.channelshop_listitem_lid, parent, false));
    }

    public void bind(Lid lid) {
        title.setText(lid.getProductName());
        UserAddress userAddress = lid.getUserAddress();
        // The address is written as street, number, a comma, zip code and city, so parts S, 5, Z
        // and C give "S 5, Z C"; with no address the line is empty.
        address.setText(userAddress == null ? "" : userAddress.getStreet() + " " + userAddress.getStreetNumber() + ", " + userAddress.getZipCode() + " " + userAddress.getCity());
    }
}
