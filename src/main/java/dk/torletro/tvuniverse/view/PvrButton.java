/*
 * An image button for network recording that appears only for programs that can still be recorded.
 * setProgram checks three things: the program's end against the server clock, the user's npvr
 * entitlement and the program's own npvr flag. When all of them pass, it stores the program and
 * asks the recording repository for its recording type. The answer goes to RecordingStateObserver
 * on the main thread. Both repositories are Koin lazies, resolved when setProgram first needs
 * them.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dk.soltanex.epg.models.TvProgram;

import org.koin.java.KoinJavaComponent;

import unnamed.Injectable;
import unnamed.RecordingDataSource;
import unnamed.RecordingStateObserver;
import unnamed.RecordingType;
import unnamed.ServerClock;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserInfoRepository;

@Injectable
public class PvrButton extends AppCompatImageView implements View.OnClickListener {

    public final Object pvrRepository = KoinJavaComponent.inject(RecordingDataSource.class);

    public final Object npvrPolicy = KoinJavaComponent.inject(UserInfoRepository.class);
    public RecordingType recordingState;

    public static final int DEFAULT_FLAG;
    public TvProgram program;

    static {
        DEFAULT_FLAG = 0;
    }

    public PvrButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onClick(View view) {

        // Fills xy with the clicked view's screen x and y.
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);

    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Android's setOnClickListener marks a view clickable when it isn't; super.setClickable
        // has already done that, so this call does not come back into this method. Passing false
        // leaves any listener already set in place.
        if (clickable) {
            this.setOnClickListener(this);
        }

    }

    public void setProgram(TvProgram program) {

        long currentime = ServerClock.millis();

        // All conditions must hold. An end 10,000 ms after the server time passes, while an end
        // equal to it hides the button because the test is strict. A null user info also hides it.
        boolean visible = (program != null) && (program.getEnd() != null) && (program.getEnd().getTime() > currentime)
                && (((UserInfoRepository) ((kotlin.Lazy) npvrPolicy).getValue()).getUserInfo() != null && ((UserInfoRepository) ((kotlin.Lazy) npvrPolicy).getValue()).getUserInfo().hasNpvr())
                && (program.isNpvrAllow());

        // A hidden button is View.GONE, so it takes no layout space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            if (this.isClickable()) {
                this.setOnClickListener(this);
            }

            // program is replaced only when the button is visible, so a hidden button keeps the
            // last program that was shown.
            this.program = program;
            // The recording type is looked up by program id and series channel id, both passed as
            // strings.
            if (this.program != null) {
                ((RecordingDataSource) ((kotlin.Lazy) this.pvrRepository).getValue())
                        .getRecordingType(String.valueOf(this.program.getId()), String.valueOf(this.program.getSeriesChannelId()))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new RecordingStateObserver(this));
            }
        }
    }
}
