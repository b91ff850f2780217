/*
 * Shows one of several action icons chosen by a ButtonType and keeps that type so callers can read
 * it back through getType. setType is the only method that changes the image. The constructors
 * leave the image as the layout or style set it, and type stays null until setType is first
 * called.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import yiuo.mobile.tv.R;

public class SynopsisActionButtonImageView extends AppCompatImageView {

    public enum ButtonType {NONE, PLAY, RENT, NO_WAY, REMINDER, REMINDER_ON}

    //constructor
    public SynopsisActionButtonImageView(Context context) {
        super(context);
    }
    //constructor
    public SynopsisActionButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //constructor
    public SynopsisActionButtonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ButtonType type;

    public void setType(ButtonType type) {
        this.type = type;

        int iconId = R.drawable.synopsis_empty_action_btn;
        switch (type) {
            case NONE:
                iconId = R.drawable.synopsis_empty_action_btn;
                break;
            case PLAY:
                iconId = R.drawable.site_ic_mobile_play_selector;
                break;
            case RENT:
                iconId = R.drawable.site_ic_mobile_vodrental_ys_selector;
                break;
            case NO_WAY:
                iconId = R.drawable.site_ic_mobile_noway;
                break;
            case REMINDER:
                iconId = R.drawable.site_ic_mobile_reminder_ys_selector;
                break;
            case REMINDER_ON:
                iconId = R.drawable.site_ic_mobile_reminder_on_ys_selector;
                break;
        }
        // The drawable is loaded from the view's own context on every call. A null type throws
        // NullPointerException at the switch, after the field has already been stored.
        setImageDrawable(ContextCompat.getDrawable(getContext(), iconId));
    }

    public ButtonType getType() {
        return type;
    }

}
