/*
 * A SeekBar that sends change events to two listeners: the one set through the normal setter and a
 * second one for thumbnail previews. The normal setter keeps the caller's listener and installs a
 * single forwarding listener on the base class, which fans events out to both.
 */
package dk.torletro.tvuniverse.chromecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class TorleTroCastSeekBar extends AppCompatSeekBar {

    public TorleTroCastSeekBar(Context context) {
        super(context);
    }

    public TorleTroCastSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TorleTroCastSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SeekBar.OnSeekBarChangeListener userChangeListener;
    private SeekBar.OnSeekBarChangeListener bifChangeListener;
    /**
     * The ordinary listener only hears progress changes that do not come from the user, so
     * dragging does not report progress to it. It still gets touch start and stop. The second
     * listener receives every event unchanged.
     */
    private SeekBar.OnSeekBarChangeListener forwardingListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(userChangeListener != null && !fromUser) { userChangeListener.onProgressChanged(seekBar, progress, false);}
            if(bifChangeListener != null) {
                bifChangeListener.onProgressChanged(seekBar, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if(userChangeListener != null) {
                userChangeListener.onStartTrackingTouch(seekBar);
            }
            if(bifChangeListener != null) {
                bifChangeListener.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if(userChangeListener != null) {
                userChangeListener.onStopTrackingTouch(seekBar);
            }
            if(bifChangeListener != null) {
                bifChangeListener.onStopTrackingTouch(seekBar);
            }
        }
    };

    /**
     * The forwarder is only installed by setOnSeekBarChangeListener below, so that method must
     * have been called for this listener to receive events.
     */
    public void setBifSeekBarChangeListener(OnSeekBarChangeListener listener) {
        bifChangeListener = listener;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        userChangeListener = l;
        // The base class always gets the forwarder, never l itself, so every event passes through
        // the filtering above.
        super.setOnSeekBarChangeListener(forwardingListener);
    }
}
