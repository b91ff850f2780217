/*
 * Routes one callback to one of five handlers chosen by caseId, and casts the stored target and
 * the incoming argument to the types that handler expects. The handlers post an item action to a
 * view model, fade two header views by scroll offset, delegate a page link response, report a
 * playback time range to analytics, or track a search result click and open the synopsis screen.
 * Every branch except case 2 returns Unit.INSTANCE. A caseId whose target or argument has the
 * wrong type fails with ClassCastException at the first cast.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;

import androidx.navigation.NavController;

import dk.soltanex.asset.model.data.AssetType;
import dk.soltanex.player.PlayerFragment;
import dk.soltanex.search.domain.SearchItem;
import dk.soltanex.search.ui.ListItem;
import dk.soltanex.search.ui.SearchFragment;
import dk.soltanex.search.ui.SearchViewModel;
import dk.torletro.content.models.pagelink.network.PageLinkSectionDataApiClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class DispatchFunction2 implements ContentCallback {
    public final int caseId;
    public final Object target;

    public DispatchFunction2(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    /**
     * Any caseId outside 0 to 3 falls to the search-click handler, so for those values the
     * argument must be a ListItem.ContentItem and the target a SearchFragment.
     */
    @Override
    public final Object invoke(Object obj) {
        List<SearchItem> list = null;
        Object o1 = null;
        Object target = this.target;
        switch (this.caseId) {
            case 0:
                {
                    ContentActions.Action.ItemAction action = (ContentActions.Action.ItemAction) obj;
                    ActionViewModel viewModel = (ActionViewModel) target;
                    viewModel.actionEvents.setValue(new ConsumableEvent<>(action));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int intValue = (Integer) obj;
                    HeaderFader fader = (HeaderFader) target;
                    // Alpha rises seven times faster than the offset relative to the container
                    // height and is clamped to 0..1. With height 700 and offset 50, 350/700 gives
                    // 0.5, so both views are half opaque; from offset 100 on, the scrolled view is
                    // fully opaque and the top view is hidden.
                    float alpha = RangeUtils.clamp(intValue * 7.0F / fader.container.getHeight(), 0.0F, 1.0F);
                    fader.scrolledView.setAlpha(alpha);
                    fader.topView.setAlpha(1 - alpha);
                    return Unit.INSTANCE;
                }
            case 2:
                return PageLinkSectionDataApiClient.handleResponse((PageLinkSectionDataApiClient) target, (ApiResponse) obj);
            case 3:
                {
                    TimeRange range = (TimeRange) obj;
                    PlayerFragment fragment = (PlayerFragment) target;
                    // A null range reports nothing but still returns Unit.
                    if (range != null) {
                        PlayerViewModel viewModel = fragment.getViewModel();
                        PlaybackItem item = fragment.getViewModel().playbackItem;
                        androidx.lifecycle.p assetId;
                        String s;
                        if (item != null && (assetId = item.getAssetId()) != null) {
                            s = (String) assetId.d();
                        } else {
                            s = null;
                        }
                        // String.valueOf turns a missing item, asset id or title into the text
                        // "null" instead of failing, so reportRange gets non-null strings.
                        String assetIdText = String.valueOf(s);
                        PlaybackItem current = fragment.getViewModel().playbackItem;
                        if (current != null) {
                            androidx.lifecycle.p title = current.getTitle();
                            if (title != null) {
                                o1 = (String) title.d();
                            }
                        }
                        String titleText = String.valueOf(o1);
                        viewModel.analytics.reportRange(assetIdText, titleText, range);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ListItem.ContentItem contentItem = (ListItem.ContentItem) obj;
                    SearchFragment fragment = (SearchFragment) target;
                    FragmentSearchBinding binding = fragment.binding;
                    // Before tracking, the current input text is searched again and stored as
                    // lastQuery; a null Editable skips both steps.
                    Editable text = binding.searchInput.getText();
                    if (text != null) {
                        String s = text.toString();
                        if (s != null) {
                            fragment.performSearch(s);
                            fragment.lastQuery = s;
                        }
                    }
                    SearchViewModel viewModel = fragment.getViewModel();
                    String s = viewModel.query.getValue();
                    // A null query is tracked as the empty string.
                    String query = s == null ? "" : s;
                    SearchResults results = viewModel.results;
                    ResultSection bestMatches;
                    List<SearchItem> bestMatchItems;
                    if (results != null && (bestMatches = results.bestMatches) != null) {
                        bestMatchItems = bestMatches.items;
                    } else {
                        bestMatchItems = null;
                    }
                    ResultSection programs;
                    List<SearchItem> programItems;
                    if (results != null && (programs = results.programs) != null) {
                        programItems = programs.items;
                    } else {
                        programItems = null;
                    }
                    ResultSection series;
                    List<SearchItem> seriesItems;
                    if (results != null && (series = results.series) != null) {
                        seriesItems = series.items;
                    } else {
                        seriesItems = null;
                    }
                    if (results != null) {
                        ResultSection movies = results.movies;
                        if (movies != null) {
                            list = movies.items;
                            o1 = list;
                        }
                    }
                    // The total counts items across all four sections and treats a missing section
                    // as zero. For example, best matches 3, programs absent, series 2 and movies 5
                    // give a total of 10.
                    Iterator iterator = CollectionUtils.listOf(new List[]{bestMatchItems, programItems, seriesItems, list}).iterator();
                    int total = 0;
                    while (iterator.hasNext()) {
                        List sectionItems = (List) iterator.next();
                        total += sectionItems != null ? sectionItems.size() : 0;
                    }
                    SearchItem item = contentItem.item;
                    String title = item.title;
                    SearchItem.SearchItemType type = item.type;
                    String typeName = type.toString();
                    String sectionName = contentItem.sectionName;
                    String assetId = item.assetId;
                    int position = contentItem.position;
                    // The click position fills two of the event's arguments.
                    SearchResultClickEvent event = new SearchResultClickEvent(query, title, total, position, assetId, position, typeName, sectionName);
                    viewModel.tracker.track(event);
                    NavController controller = NavigationUtils.findNavController(fragment);
                    AssetType assetType;
                    // Series open as series assets, rent and movie items open as subscription
                    // movie assets, and every other type opens as a program asset.
                    switch (type) {
                        case SERIES:
                            assetType = AssetType.SERIES_ASSET;
                            break;
                        case RENT:
                        case MOVIE:
                            assetType = AssetType.SUBSCRIPTION_MOVIE_ASSET;
                            break;
                        default:
                            assetType = AssetType.PROGRAM_ASSET;
                            break;
                    }
                    HashMap map = new HashMap<>();
                    String assetIdArgument = item.assetId;
                    // A null asset id throws here, after the click event has already been tracked,
                    // so no navigation takes place.
                    if (assetIdArgument == null) {
                        throw new IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.");
                    }
                    map.put("assetId", assetIdArgument);
                    if (assetType == null) {
                        throw new IllegalArgumentException("Argument \"assetType\" is marked as non-null but was passed a null value.");
                    }
                    map.put("assetType", assetType);
                    Bundle bundle = new NavArguments(map).toBundle();
                    NavRequests.ActionRequest action = new NavRequests.ActionRequest(app.mobile.tv.R.id.action_start_synopsisFragment, bundle);
                    NavControllerUtils.navigate(controller, new NavRequests.Request.Builder(action).request);
                    return Unit.INSTANCE;
                }
        }
    }
}
