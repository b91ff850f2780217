/*
 * Packs seven callbacks into one ContentCallback, with id choosing the branch and receiver cast to
 * the object that branch acts on, so a mismatched id and receiver fails with a ClassCastException.
 * Branch 2 maps a recordings response to domain items and branch 3 delegates to a page-section
 * client, both returning data; the other branches update UI or view-model state and return
 * Unit.INSTANCE. Any throwable raised inside leaves invoke as the same object through sneakyThrow.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import dk.soltanex.npvr.data.api.model.NpvrRecordingApiModel;
import dk.soltanex.npvr.data.api.model.NpvrRecordingListApiModel;
import dk.soltanex.npvr.domain.model.NpvrError;
import dk.soltanex.player.PlayerFragment;
import dk.soltanex.search.ui.SearchFragment;
import dk.torletro.content.models.pagelinkold.network.PageLinkOldSectionDataApiClient;
import dk.torletro.fallback.FallbackModeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LambdaDispatcher4 implements ContentCallback {

    public final int id;

    public final Object receiver;

    public LambdaDispatcher4(int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            Object receiver = this.receiver;
            switch (id) {
                case 0: {
                    // Branch 0 ignores the passed value; it clears the tracker's pending flag,
                    // then hands over a Reset action wrapped in an Event.
                    CastStateTracker tracker = (CastStateTracker) receiver;
                    tracker.pending = false;
                    androidx.lifecycle.p events = tracker.events;
                    events.i(new Event<>(CastEvents.Action.Reset.INSTANCE));
                    return Unit.INSTANCE;
                }
                case 1: {
                    boolean enabled = (Boolean) value;
                    FallbackModeActivity activity = (FallbackModeActivity) receiver;
                    // State 3 is set only when the value is true and the controller is already
                    // active; false, or an inactive controller, changes nothing.
                    if (enabled && activity.getStateController().isActive()) {
                        activity.getStateController().setState(3);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ApiResponse response = (ApiResponse) value;
                    // An unsuccessful response throws NpvrError.GetRecordings, which the catch
                    // below passes on unchanged.
                    if (!NpvrRepository.isSuccessful(response)) {
                        throw new NpvrError.GetRecordings();
                    }
                    // The result stays null, not empty, when the body or its records are null;
                    // otherwise each record maps to one domain item in iteration order.
                    ArrayList list = null;
                    NpvrRecordingListApiModel body = (NpvrRecordingListApiModel) response.body;
                    if (body != null) {
                        Iterable records = body.getRecords();
                        if (records != null) {
                            list = new ArrayList<>(CollectionSizes.sizeOrDefault(records, 10));
                            for (NpvrRecordingApiModel model : (Iterable<NpvrRecordingApiModel>) records) {
                                list.add(NpvrRecordingMapper.toDomain(model));
                            }
                        }
                    }
                    return list;
                }
                case 3:
                    return PageLinkOldSectionDataApiClient.handleResponse((PageLinkOldSectionDataApiClient) receiver, (ApiResponse) value);
                case 4: {
                    Event event = (Event) value;
                    PlayerFragment fragment = (PlayerFragment) receiver;
                    // Navigates back only when the event's content is false; true leaves the
                    // screen as it is.
                    if (!(Boolean) event.content) {
                        FragmentExtensions.navigateBack(fragment);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Branch 5 renders one search state: while loading, both lists are hidden and
                    // their adapters left untouched; an idle state refreshes them.
                    SearchUpdate update = (SearchUpdate) value;
                    SearchFragment fragment = (SearchFragment) receiver;
                    FragmentSearchBinding binding = fragment.binding;
                    ProgressBar progressBar = binding.progressBar;
                    boolean loading = update.isLoading;
                    ViewExtensions.setVisible(progressBar, loading);
                    LinearLayoutCompat historyLayout = binding.historyLayout;
                    List<String> history = update.history;
                    List<dk.soltanex.search.ui.SearchResultItem> results = update.results;
                    CharSequence text;
                    boolean showHistory;
                    // History shows only when idle, the input is non-null and empty, history has
                    // entries and there are no results; for example idle, empty input, history
                    // ["a"] and no results shows it, while typing one letter hides it.
                    if (!loading && (text = binding.searchInput.getText()) != null && text.length() == 0
                            && !history.isEmpty() && results.isEmpty()) {
                        showHistory = true;
                    } else {
                        showHistory = false;
                    }
                    ViewExtensions.setVisible(historyLayout, showHistory);
                    RecyclerView resultsList = binding.resultsList;
                    // Results show only when idle and non-empty.
                    ViewExtensions.setVisible(resultsList, !loading && !results.isEmpty());
                    FragmentSearchBinding currentBinding = fragment.binding;
                    dk.soltanex.search.ui.SearchMessage message = update.message;
                    TextView messageText = currentBinding.messageText;
                    // MinCharsRequired and NoResults get their own titles, ServerError and
                    // NoConnection share the connection-error subtitle, and any other message,
                    // null included, clears the text.
                    if (Objects.equals(message, dk.soltanex.search.ui.SearchMessage.MinCharsRequired.INSTANCE)) {
                        messageText.setText(yiuo.mobile.tv.R.string.SearchMinCharRequiredTitle);
                    } else if (!Objects.equals(message, dk.soltanex.search.ui.SearchMessage.ServerError.INSTANCE)
                            && !Objects.equals(message, dk.soltanex.search.ui.SearchMessage.NoConnection.INSTANCE)) {
                        if (Objects.equals(message, dk.soltanex.search.ui.SearchMessage.NoResults.INSTANCE)) {
                            messageText.setText(yiuo.mobile.tv.R.string.SearchEmptyResultsTitle);
                        } else {
                            messageText.setText("");
                        }
                    } else {
                        messageText.setText(yiuo.mobile.tv.R.string.GlobalConnectionErrorSubtitle);
                    }
                    // While loading, neither adapter changes, so the last shown items stay until
                    // an idle update arrives.
                    if (!loading) {
                        SearchHistoryAdapter historyAdapter = fragment.searchHistoryAdapter;
                        ArrayList<String> items = historyAdapter.items;
                        items.clear();
                        items.addAll(history);
                        historyAdapter.notifyDataSetChanged();
                        BaseListAdapter searchAdapter = fragment.searchAdapter;
                        searchAdapter.differ.submitList(results);
                        // The adapter is attached only when there are results; an empty result
                        // leaves the list's current adapter in place.
                        if (!results.isEmpty()) {
                            dk.soltanex.search.ui.SearchAdapter adapter = fragment.searchAdapter;
                            resultsList.setAdapter(adapter);
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Any id other than 0 to 5 lands here: the throwable becomes the view model's
                    // Failed state and is also logged.
                    Throwable error = (Throwable) value;
                    dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel viewModel =
                            (dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel) receiver;
                    androidx.lifecycle.p state = viewModel.state;
                    state.k(new dk.torletro.tvuniverse.sortchannels.SortChannelsState.Failed(error));
                    AppLogger.INSTANCE.error(error);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Catches everything, including the NpvrError above and cast failures, and rethrows
            // the same object without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
