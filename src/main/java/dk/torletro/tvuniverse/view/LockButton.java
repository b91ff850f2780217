/*
 * Image button that shows a locked or unlocked sidebar icon according to the state given to
 * setChecked, which getChecked returns. Clicking never changes that state.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dk.torletro.tvuniverse.TVUniverseApplication;

import yiuo.mobile.tv.R;

public class LockButton extends AppCompatImageView {
    private LockListener listener;
    private boolean locked;

    public LockButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    LockListener currentListener = listener;
                }
            }
        });
    }

    private TVUniverseApplication getTVApplicationContext() {
        return (TVUniverseApplication) getContext().getApplicationContext();
    }

    public void setChecked(boolean isChecked) {
        // This is the only place that writes locked. It starts false, so getChecked reports
        // unlocked until the first call.
        locked = isChecked;
        if (locked) {
            setImageResource(R.drawable.synopsis_sidebar_locked);
        } else {
            setImageResource(R.drawable.synopsis_sidebar_unlocked);
        }
    }

    public boolean getChecked()
    {
        return locked;
    }

    public void setListener(LockListener listener) {
        this.listener = listener;
    }
    public interface LockListener {
    }
}
