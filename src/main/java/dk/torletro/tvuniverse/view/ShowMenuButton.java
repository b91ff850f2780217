/*
 * Image button that asks the navigation presenter to toggle the menu: every constructor installs a
 * click listener, and each click posts NavigationPresenter's toggle event through
 * PresenterEventBus with no data.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dk.torletro.tvuniverse.navigation.NavigationPresenter;

import unnamed.PresenterEventBus;

public class ShowMenuButton extends AppCompatImageView {

    public ShowMenuButton(Context context) {
        super(context);
        initClickListener();
    }

    public ShowMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickListener();
    }

    public ShowMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    private void initClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this view's context to reach the event bus; the button itself keeps no
                // state.
                PresenterEventBus.post(ShowMenuButton.this.getContext(), NavigationPresenter.class, NavigationPresenter.Event.toogleShowMenu, null);
            }
        });

    }
}
