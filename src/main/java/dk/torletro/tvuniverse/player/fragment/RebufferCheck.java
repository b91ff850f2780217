/*
 * Decides whether a playback feedback report may be sent, using the PlaybackReportData in the
 * fragment's report holder. A report is allowed only when the duration is non-zero, there was no
 * rebuffering, and the session lasted longer than FeedbackConfig.SESSION_THRESHOLD. When the
 * duration is zero or rebuffering occurred, the method logs the values, shows the feedback prompt
 * directly and returns false.
 */
package dk.torletro.tvuniverse.player.fragment;

import android.content.Context;
import android.util.Log;

import unnamed.FeedbackConfig;
import unnamed.FeedbackHelper;
import unnamed.PlaybackFeedbackCondition;
import unnamed.PlaybackReportData;

final class RebufferCheck implements PlaybackFeedbackCondition {
    final MediaPlayerFragment.PlaybackReportHolder holder;

    RebufferCheck(MediaPlayerFragment.PlaybackReportHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean shouldReport() {
        if (holder.report == null) return false;
        // The report is read into a local once, so every check below uses the same object.
        final PlaybackReportData report = holder.report;
        final Context context = holder.fragment.getContext();
        boolean canReport = false;
        // For example, a duration of 1200 with 0 rebufferings takes this branch. A duration of 0,
        // or any rebuffering count above 0, goes to the else branch.
        if (report.getDuration() != 0 && report.getRebufferingCount() <= 0) {
            Log.i(PlaybackReportData.TAG, String.format(
                    "Duration:%d:Session Duration:%d:RebufferingCount:%d",
                    report.getDuration(),
                    report.getSessionDuration(),
                    report.getRebufferingCount()));

            if (report.getSessionDuration() > FeedbackConfig.SESSION_THRESHOLD) {
                canReport = true;
            }
        } else {
            Log.i(PlaybackReportData.TAG, "Something wrong with the values rebuffer == " + report.getRebufferingCount());
            // This branch still returns false, so showing the prompt here is separate from the
            // report decision returned to the caller.
            FeedbackHelper.showFeedback(context);
        }

        return canReport;
    }
}
