/*
 * Implements several callback interfaces, and target is cast to whatever type the called method or
 * kind expects. subscribe, applyAsDouble and invoke ignore kind, while accept and apply branch on
 * it. Each branch forwards the call to its target, and where a value is returned it is the
 * target's result.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import dk.soltanex.epg.api.torletro.TorleTroEpgApiClient;
import dk.torletro.content.models.contentsection.ContentSection;

public final class DelegatingCallback implements CompletableAction, Completion, Consumer2, ListenerSet.Event, Callback, Consumer {
    public final int kind;
    public final Object target;

    public DelegatingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.CompletableAction
    public void subscribe(CompletionEmitter request) {
        // Queues a cast request for this emitter on the current cast session's media source.
        ChromecastPlayer this$0 = (ChromecastPlayer) this.target;
        ParameterChecks.requireNotNull("this$0", this$0);
        ActiveCastSession castSession = ChromecastPlayer.getCurrentCastSession();
        if (castSession == null) {
            // Without a current cast session this throws instead of signalling the emitter.
            throw new IllegalStateException("Required value was null.");
        }
        CastMediaSource mediaSource = castSession.getMediaSource();
        // With no media source nothing is queued, and the emitter is not completed here.
        if (mediaSource != null) {
            mediaSource.getRequestQueue().enqueue(new CastRequest<>(this$0, request));
        }
    }

    @Override // unnamed.Consumer2
    public void accept(Object obj) {
        switch (this.kind) {
            // Kind 6 passes the value to a ResultAction without a null check, while the default
            // branch checks its ValueAction first.
            case 6:
                ((ResultAction) this.target).invoke(obj);
                return;
            case 8:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            default:
                ValueAction action = (ValueAction) this.target;
                ParameterChecks.requireNotNull("$tmp0", action);
                action.invoke(obj);
                return;
        }
    }

    @Override // unnamed.Completion
    public Object apply(Object obj) {
        // Each listed kind null-checks the argument, calls the target's invoke and casts the
        // result to the type that kind produces, so a wrong result type throws ClassCastException.
        // Kinds 3 and 9 both yield a PlaybackStateEvent, and kinds 1 and 7 share the click action
        // type but yield different result types.
        switch (this.kind) {
            case 1:
                SectionHeaderClickAction sectionAction = (SectionHeaderClickAction) this.target;
                ParameterChecks.requireNotNull("p0", obj);
                return (ContentSection) sectionAction.invoke(obj);
            case 2:
                ResponseHandler2 responseHandler2 = (ResponseHandler2) this.target;
                ParameterChecks.requireNotNull("p0", obj);
                return (NpvrQuota) responseHandler2.invoke(obj);
            case 3:
                EventMapper eventMapper = (EventMapper) this.target;
                ParameterChecks.requireNotNull("p0", obj);
                return (PlaybackStateEvent) eventMapper.invoke(obj);
            case 7:
                SectionHeaderClickAction sectionAction2 = (SectionHeaderClickAction) this.target;
                ParameterChecks.requireNotNull("p0", obj);
                return (SectionContent) sectionAction2.invoke(obj);
            case 9:
                EventMapper eventMapper2 = (EventMapper) this.target;
                ParameterChecks.requireNotNull("p0", obj);
                return (PlaybackStateEvent) eventMapper2.invoke(obj);
            default:
                // Any kind not listed above hands the target, as an EpgContext, and the value to
                // the EPG client's adaptPrograms.
                return TorleTroEpgApiClient.adaptPrograms((EpgContext) this.target, obj);
        }
    }

    @Override // unnamed.Callback
    public double applyAsDouble(double value) {
        float[] coefficients = TransferFunctions.COEFFICIENTS;
        // target must be TransferParameters, and the result is what TransferFunctions.evaluate
        // returns for them and the value.
        return TransferFunctions.evaluate((TransferParameters) this.target, value);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object t) {
        SimpleBasePlayer.i0((SimpleBasePlayer.State) this.target, (Player.Listener) t);
    }
}
