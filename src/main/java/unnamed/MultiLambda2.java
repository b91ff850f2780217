/*
 * Holds one of several view and data callbacks behind ContentCallback, with classId choosing which
 * runs and target holding the object it acts on. The cases show the next title in a binge message,
 * merge a section's request streams, run a no-argument callback, load recording details from two
 * sources in sequence, toggle a season view's content, and react to network changes. Cases run
 * only for side effects return Unit.INSTANCE.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import dk.soltanex.binge.ui.BingeFragment;
import dk.torletro.base.utils.network.NetworkState;
import dk.torletro.content.models.contentrequest.ContentRequest;
import dk.torletro.content.models.section.Section;
import dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader;
import dk.torletro.synopsis.ui.rows.season.SmartTvSeasonExplorerView;
import dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel;

import io.reactivex.Observable;
import java.util.List;

public final class MultiLambda2 implements ContentCallback {
    public final int classId;
    public final Object target;

    public MultiLambda2(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    // Dispatches to one of several bundled callbacks, selected by classId.
    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0: {
                BingeFragment fragment = (BingeFragment) this.target;
                // The view model is fetched lazily from the fragment; a null next title leaves the
                // message view untouched.
                String title = (String) ((BingeViewModel) ((LazyViewModel) fragment.viewModelLazy).getValue()).nextTitle.getValue();
                if (title != null) {
                    String message = fragment.getString(yiuo.mobile.tv.R.string.binge_message);
                    // The title's spans start where the message ends: a 6-character message and a
                    // 5-character title give 6 to 11. Color -1 is opaque white, style 1 is bold,
                    // flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
                    SpannableStringBuilder builder = new SpannableStringBuilder(message.concat(title));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(-1);
                    builder.setSpan(colorSpan, message.length(), title.length() + message.length(), 18);
                    StyleSpan styleSpan = new StyleSpan(1);
                    builder.setSpan(styleSpan, message.length(), title.length() + message.length(), 18);
                    TextView messageView = fragment.messageView;
                    if (messageView != null) {
                        messageView.setText(builder);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Section section = (Section) obj;
                MainContentScreenLoader loader = (MainContentScreenLoader) this.target;
                List<ContentRequest> requests = section.getRequests();
                // The merge has no concurrency cap (Integer.MAX_VALUE), so all request streams are
                // subscribed at once and their items interleave as they arrive.
                return Observable.fromIterable(loader.createRequestStreams(section.getAction(), requests)).flatMap(StreamFunctions.IDENTITY, Integer.MAX_VALUE);
            }
            case 2:
                ((NoArgCallback) this.target).invoke();
                return Unit.INSTANCE;
            case 3: {
                Recording recording = (Recording) obj;
                RecordingRepository repository = (RecordingRepository) this.target;
                RecordingStore store = repository.store;
                String id = recording.id;
                // concatWith subscribes to the second source only after the store's stream
                // completes, so the store's details come first.
                return store.loadDetails(id).concatWith(repository.detailsSource.loadDetails(id));
            }
            case 4: {
                boolean visible = (Boolean) obj;
                int flags = SmartTvSeasonExplorerView.FLAGS;
                SmartTvSeasonExplorerView view = (SmartTvSeasonExplorerView) this.target;
                // INVISIBLE keeps the view's layout space while hidden; focus moves to the content
                // only when it is shown.
                int visibility = !visible ? View.INVISIBLE : View.VISIBLE;
                View contentView = view.contentView;
                contentView.setVisibility(visibility);
                if (visible) {
                    contentView.requestFocus();
                }
                return Unit.INSTANCE;
            }
            // Any other classId treats obj as a NetworkState, though the view model is notified
            // without it.
            default: {
                NetworkState state = (NetworkState) obj;
                SortChannelsViewModel viewModel = (SortChannelsViewModel) this.target;
                NetworkState connected = NetworkState.CONNECTED;
                viewModel.onNetworkStateChanged();
                return Unit.INSTANCE;
            }
        }
    }
}
