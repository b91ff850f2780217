/*
 * Image button that shows either a plain or a checked favourite icon and passes each click to a
 * registered listener. The constructor reads a floating-style flag that selects the selector
 * drawables. setChecked picks the icon from that flag together with the checked state. Clicking
 * does not change the checked state; callers have to call setChecked.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;


import yiuo.mobile.tv.R;

public class FavoriteButton extends AppCompatImageView {
    private FavoritePressedListener listener;
    private boolean floatingStyle;
    private boolean checked;

    public FavoriteButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.favoritePressed();
                }
            }
        });
        TypedArray attributesArray =
                getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.FloatingFavoriteButton, 0, 0);
        // Index 0 is the first attribute of the FloatingFavoriteButton styleable. When it is
        // absent, the button uses the non-floating drawables.
        floatingStyle = attributesArray.getBoolean(0, false);
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (checked) {
            setImageResource(
                    floatingStyle ? R.drawable.favorite_checked_floating_selector : R.drawable.favorite_checked);
        } else {
            setImageResource(floatingStyle ? R.drawable.favorite_floating_selector : R.drawable.favorite);
        }
    }

    public void setListener(FavoritePressedListener listener) {
        this.listener = listener;
    }

    public interface FavoritePressedListener {

        void favoritePressed();
    }
}
