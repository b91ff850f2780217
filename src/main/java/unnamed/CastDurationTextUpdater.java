/*
 * Keeps a TextView showing the end time of the remote stream while a cast session is attached.
 * After the superclass handles a new session, d registers this object on the e65 held in field a
 * at a 1000 ms interval, and e unregisters it and clears a. The callbacks a, b, d and e all
 * recompute the text through updateDurationText, which reads its numbers from streamInfo.
 */
package unnamed;

import android.widget.TextView;

import yiuo.mobile.tv.R;

/**
 * Updates a TextView that gives the length of the remote media.
 */
public final class CastDurationTextUpdater extends ij6 implements e65.d {

    public final TextView durationView;
    public final g57 streamInfo;

    public CastDurationTextUpdater(TextView textView, g57 streamInfo) {
        this.durationView = textView;
        this.streamInfo = streamInfo;
        // Starts with the invalid-duration placeholder until an attached source supplies data.
        textView.setText(textView.getContext().getString(R.string.cast_invalid_stream_duration_text));
    }

    @Override
    public final void a(long progressMs, long durationMs) {
        updateDurationText();
    }


    @Override
    public final void b() {
        updateDurationText();
    }

    @Override
    public final void d(f90 castSession) {
        super.d(castSession);
        e65 castMediaSource = this.a;
        if (castMediaSource != null) {
            castMediaSource.b(this, 1000L);
        }
        updateDurationText();
    }

    @Override
    public final void e() {
        e65 castMediaSource = this.a;
        if (castMediaSource != null) {
            castMediaSource.y(this);
        }
        // Clearing a before the refresh makes updateDurationText fall through to the placeholder
        // text.
        this.a = null;
        updateDurationText();
    }

    public final void updateDurationText() {
        e65 castMediaSource = this.a;
        // With no source, or when m() is false, control drops to the placeholder text at the end.
        if (!(castMediaSource == null || !castMediaSource.m())) {
            // When o() is true the text is shown only if streamInfo.h() is non-null; otherwise the
            // view is set to GONE (8) instead of VISIBLE (0).
            if (!castMediaSource.o() || this.streamInfo.h() != null) {
                this.durationView.setVisibility(0);
                long offset = this.streamInfo.b();
                // The end time is e() plus the offset from b(); for example e() 60000 and b() 5000
                // give 65000, which k turns into the displayed text.
                long endTime = this.streamInfo.e() + offset;
                TextView textView = this.durationView;
                textView.setText(this.streamInfo.k(endTime));
                return;
            }
            this.durationView.setVisibility(8);
            return;
        }

        this.durationView.setText(this.durationView.getContext().getString(R.string.cast_invalid_stream_duration_text));
    }
}
