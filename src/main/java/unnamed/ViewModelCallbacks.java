/*
 * A function object that switches on mode to serve several callers. Mode 0 tests whether the
 * stored collection contains the argument. Mode 1 stores a search history in the SearchViewModel
 * and publishes a new screen state. Mode 2 maps a channel page response through the repository's
 * mapper. Any other mode forwards a network state to a paged view model.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.search.ui.SearchState;
import dk.soltanex.search.ui.SearchViewModel;
import dk.torletro.base.utils.network.NetworkState;
import dk.torletro.content.models.channelpagelink.network.ChannelPageLinkResponseApiModel;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ViewModelCallbacks implements ContentCallback {
    public final int mode;
    public final Object target;

    public ViewModelCallbacks(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p) {
        switch (this.mode) {
            case 0: {
                // Returns a boxed Boolean; target must be a Collection for this mode.
                return ((Collection) this.target).contains(p);
            }
            case 1: {
                List history = (List) p;
                SearchViewModel viewModel = (SearchViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The history is stored before the null check, so a null history is still assigned
                // and then reported as an uninitialized searchHistory.
                viewModel.searchHistory = history;
                androidx.lifecycle.p state = viewModel.mutableState;
                EmptyList emptyList = EmptyList.INSTANCE;
                SearchState noError = SearchState.NoError.INSTANCE;
                if (history == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchHistory");
                    throw null;
                }

                // Each call builds a new SearchScreenState from false, an empty list, NoError and
                // the given history, and passes it to state.i.
                state.i(new SearchScreenState(false, emptyList, noError, history));
                return Unit.INSTANCE;
            }
            case 2: {
                ChannelPageLinkResponseApiModel model = (ChannelPageLinkResponseApiModel) p;
                ChannelLinkRepository repository = (ChannelLinkRepository) this.target;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(model, "it");
                // Only the response's channels list is mapped, and the mapper's result is returned
                // as is.
                return repository.mapper.map(model.getChannels());
            }
            default: {
                NetworkState networkState = (NetworkState) p;
                ContentPagedViewModel viewModel = (ContentPagedViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(networkState, "it");
                // Unlike mode 2, this returns Unit; the state is handed to the view model's
                // networkState holder through k.
                viewModel.networkState.k(networkState);
                return Unit.INSTANCE;
            }
        }
    }
}
