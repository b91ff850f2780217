/*
 * One ContentCallback whose caseIndex picks one of several unrelated one-argument functions over a
 * captured target. Most branches act through side effects and return qk6.a. Cases 5, 6 and 7
 * instead return a computed string or search result. Each branch casts both the argument and the
 * target, so the index, argument and target must match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import dk.soltanex.search.ui.SearchViewModel;
import dk.torletro.play.playback.PlaybackFragment;
import dk.torletro.startup.ui.StartupViewModel;
import dk.torletro.userInfo.model.UserInfo;

import kotlin.collections.EmptyList;

public final class LambdaDispatcher implements ContentCallback {
    public final int caseIndex;
    public final Object target;

    public LambdaDispatcher(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) obj;
                // Sets the builder's annotations to the empty list; the target is only used
                // through getClass, which fails on a null spec.
                Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                ((SerializerSpec) this.target).getClass();
                EmptyList emptyList = EmptyList.INSTANCE;
                Intrinsics.checkNotNullParameter(emptyList, "<set-?>");
                buildSerialDescriptor.annotations = emptyList;
                return qk6.a;
            case 1:
                // The error itself is never read; any Throwable just runs the captured no-argument
                // callback.
                Throwable error = (Throwable) obj;
                ((SimpleCallback) this.target).invoke();
                return qk6.a;
            case 2:
                ScrollPosition scrollPosition = (ScrollPosition) obj;
                ScrollSaver scrollSaver = (ScrollSaver) this.target;
                Intrinsics.checkNotNull(scrollPosition);
                ScrollStore store = scrollSaver.store;
                float offsetFraction = scrollPosition.offsetFraction;
                int itemOffset = scrollPosition.itemOffset;
                int index = scrollPosition.index;
                // Copies index, item offset and offset fraction into a new ScrollState with 0L as
                // its first value, and emits it on the store's positions.
                ScrollState scrollState = new ScrollState(0L, index, offsetFraction, itemOffset);
                store.positions.emit(scrollState);
                return qk6.a;
            case 3:
                // The argument must be a non-null Boolean, since it is cast and unboxed before
                // being written into the captured state holder.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                s04 isChildScrolledState = (s04) this.target;
                Intrinsics.checkNotNullParameter(isChildScrolledState, "$isChildScrolledState");
                isChildScrolledState.setValue(Boolean.valueOf(booleanValue));
                return qk6.a;
            case 4:
                OneShotEvent event = (OneShotEvent) obj;
                PlaybackFragment fragment = (PlaybackFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ErrorStateViewModel.PlaybackErrorMessage playbackErrorMessage = (ErrorStateViewModel.PlaybackErrorMessage) event.consume();
                // When consume yields null, no dialog is shown and no event is sent.
                if (playbackErrorMessage != null) {
                    ErrorDialogBuilder dialogBuilder = (ErrorDialogBuilder) ((DeferredValue) fragment.errorDialog).getValue();
                    String str = playbackErrorMessage.userErrorMessage;
                    // With no user message, the text falls back to the ErrorUnknownWithCodeTitle
                    // string formatted with the error code.
                    if (str == null) {
                        Object[] objArr = {playbackErrorMessage.errorCode};
                        str = fragment.requireContext().getString(yiuo.mobile.tv.R.string.ErrorUnknownWithCodeTitle, objArr);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                    dialogBuilder.build(new ErrorDialogBuilder.Message(str, null, 6)).show(fragment.fragmentManager(), "PlaybackErrorDialog");
                    PlayerViewModel playerViewModel = fragment.viewModel;
                    // viewModel must be set before an error arrives; otherwise the
                    // uninitialized-property exception is thrown after the dialog has already been
                    // shown.
                    if (playerViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    playerViewModel.onEvent(new PlayerSessionEvent.ErrorEvent(0));
                }
                return qk6.a;
            case 5:
                int intValue = (Integer) obj;
                GeneratedDescriptor descriptor = (GeneratedDescriptor) this.target;
                // Formats element i as name plus serial name; for example, name "id" and serial
                // name "kotlin.String" give "id: kotlin.String". An index outside elementNames
                // throws.
                return descriptor.elementNames[intValue] + ": " + descriptor.elementDescriptor(intValue).serialName();
            case 6:
                GlobalSearchResult globalResult = (GlobalSearchResult) obj;
                String query = (String) this.target;
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(globalResult, "globalResult");
                // Pairs the captured query with the incoming result, neither of which may be null.
                return new SearchViewModel.SearchResult(query, globalResult);
            case 7:
                String term = (String) obj;
                SearchInputViewModel searchViewModel = (SearchInputViewModel) this.target;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                // useStoredTerm must hold a value or IllegalStateException is thrown; when false,
                // the incoming term is returned as it is and must be non-null.
                Object enabled = searchViewModel.useStoredTerm.getValue();
                if (enabled == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                if ((Boolean) enabled) {
                    term = searchViewModel.storedTerm.getValue();
                    // A stored term that is null or empty becomes "" in both cases, so this branch
                    // never returns null.
                    if (term == null || term.length() == 0) {
                        term = null;
                    }
                    if (term == null) {
                        term = "";
                    }
                }
                Intrinsics.checkNotNull(term);
                return term;
            default:
                UserInfo userInfo = (UserInfo) obj;
                StartupViewModel startupViewModel = (StartupViewModel) this.target;
                Intrinsics.checkNotNullParameter(startupViewModel, "this$0");
                long now = startupViewModel.featureFlags.now();
                SharedPreferences sharedPreferences = startupViewModel.settingsStore.storage.preferences;
                // The login timestamp is written only when reading it gives -1, so later user
                // loads keep the first time; a stored -1 also counts as missing.
                long storedTimestamp = sharedPreferences.getLong("tvuniverse_timestamp_since_login", -1L);
                if ((storedTimestamp == -1L ? null : Long.valueOf(storedTimestamp)) == null) {
                    sharedPreferences.edit().putLong("tvuniverse_timestamp_since_login", now).apply();
                }
                Intrinsics.checkNotNull(userInfo);
                StartupState.UserLoaded userLoaded = new StartupState.UserLoaded(userInfo);
                // Publishes the loaded user wrapped in a one-shot event; every index from 8 upward
                // lands in this branch.
                startupViewModel.events.setValue(new OneShotEvent<>(userLoaded));
                return qk6.a;
        }
    }
}
