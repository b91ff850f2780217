/*
 * Lets the user reorder channels by dragging list rows and sends the new order to the server as a
 * comma-separated id string. When the view is created, the menu comes from the in-memory cache,
 * else from a JSON file on disk, else from the config service. It is then mapped through a guid
 * page lookup to channel lists, and the last of those lists fills the adapter. Every drop that
 * moves a row updates the adapter, signals the shared view model and saves the order, and onPause
 * saves again once any drop has changed the order. Injection in onAttach must happen before
 * onCreateView reads configurationClient.
 */
package dk.torletro.tvuniverse.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.gson.Gson;

import datamanager.models.ErrorModel;
import datamanager.models.Menu;
import datamanager.models.ResultModel;

import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.onboarding.OnboardingFeature;
import com.mobeta.android.dslv.DragSortListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import unnamed.ApiManager;
import unnamed.BasePlayerFragment;
import unnamed.ChannelAdapter;
import unnamed.ChannelItem;
import unnamed.ChannelList;
import unnamed.ChannelRepository;
import unnamed.ChannelSortViewModel;
import unnamed.ConfigurationClient;
import unnamed.ConfigurationRepository;
import unnamed.DataCallback;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorReporter;
import unnamed.FeatureToggles;
import unnamed.Injector;
import unnamed.OnboardingHelper;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScreenViewEvent;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModelProviders;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import yiuo.mobile.tv.R;

public class SettingsListSortChannelsFragment extends BasePlayerFragment {
    private static final String TAG = SettingsListSortChannelsFragment.class.getSimpleName();

    /**
     * Filled by Injector.inject in onAttach, before onCreateView dereferences it.
     */
    @Inject
    public ConfigurationClient configurationClient;
    DragSortListView dragSortListView;
    ShowcaseView showcaseView;
    ChannelAdapter adapter;
    /**
     * Set by the first drop that moves a row and not cleared afterwards, so every later pause
     * resends the order.
     */
    private boolean orderChanged = false;
    /**
     * Holds the menu subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    protected ApiManager favoritesService;
    protected ChannelRepository channelRepository;
    private ChannelSortViewModel viewModel;
    private String headerTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than to this fragment, so other fragments of the same
        // activity share the channelsSubject that the drop listener pushes to.
        viewModel = ViewModelProviders.of(getActivity(), null).get(ChannelSortViewModel.class);
        Bundle b = getArguments();
        if (b != null) {
            // The toolbar title comes from the "header" argument and stays null when no arguments
            // were passed.
            headerTitle = b.getString("header");
        }

        // Get API manager instance
        this.favoritesService = getComponent().getApiManager();
        channelRepository = getComponent().channelRepository;

        TVUniverseApplication.getInstance().analytics.track(new ScreenViewEvent("Sort Channel/Service", null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View root = inflater.inflate(R.layout.activity_arrange_channels_listview, container, false);
            dragSortListView = (DragSortListView) root.findViewById(R.id.dragSortListView);
            Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
            toolbar.setTitle(headerTitle);

            ConfigurationClient client = configurationClient;
            ConfigurationRepository repository = client.repository;
            String guid = TVUniverseApplication.getInstance().getString(R.string.channelpage_guid);
            ConfigurationRepository.Companion companion = ConfigurationRepository.Companion;

            // Load the menu cached on disk the first time it is needed
            if (ConfigurationRepository.getCachedMenu() == null) {
                File file = ConfigurationRepository.Companion.getMenuFile();
                Menu cachedMenu;
                if (file.exists()) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                        builder.append("\n");
                    }
                    reader.close();
                    String json = builder.toString();
                    cachedMenu = new Gson().fromJson(json, Menu.class);
                } else {
                    cachedMenu = null;
                }
                ConfigurationRepository.setCachedMenu(cachedMenu);
            }

            Menu menu = ConfigurationRepository.getCachedMenu();
            Single menuSingle;
            // A cached menu skips the network: after one successful file read, later visits go
            // straight to Single.just.
            if (menu != null) {
                menuSingle = Single.just(menu);
            } else {
                menuSingle = repository.configService.getMenu().flatMap(ConfigurationRepository.MenuResponseMapper.INSTANCE);
            }

            // The mappers built from the guid and the client turn the menu into a list of channel
            // lists. The work runs on the io scheduler, and the result is delivered on the main
            // thread, where the adapter is touched.
            final Disposable disposable =
                    menuSingle
                            .flatMap(new ConfigurationRepository.GuidPageMapper(guid))
                            .flatMap(new ConfigurationClient.ChannelListMapper(client))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public final void accept(Object value) throws Exception {
                                    List lists = (List) value;
                                    // Only the last list of the result is shown. Rows with a null
                                    // id are dropped because saveFavoriteOrder writes each id into
                                    // the request.
                                    ChannelList channelList = (ChannelList) lists.get(lists.size() - 1);
                                    List<ChannelItem> list = new ArrayList<ChannelItem>();
                                    for (ChannelItem item : channelList.items) {
                                        if (item.id != null) {
                                            list.add(item);
                                        }
                                    }

                                    adapter = new ChannelAdapter(getContext(), list);
                                    dragSortListView.setAdapter(adapter);
                                    // The listener and the scroll profile are attached only after
                                    // the adapter exists, since both read it.
                                    dragSortListView.setDropListener(dropListener);
                                    dragSortListView.setDragScrollProfile(dragScrollProfile);


                                    if (!"Torletro".equalsIgnoreCase("torletro") && checkOnboardingEnabled()) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public final void run() {

                                                // The 300 ms delay lets rows lay out first. The
                                                // check skips the tutorial if the activity went away
                                                // meanwhile, and getChildAt(1) needs at least two
                                                // laid-out rows.
                                                if (getActivity() == null || getActivity().isFinishing()) return;
                                                ViewTarget target = new ViewTarget(dragSortListView.getChildAt(1).findViewById(R.id.drag_handle));
                                                showcaseView = OnboardingHelper.showOnboarding(target, OnboardingFeature.ARRANGE_CHANNELS_FRAGMENT, (BaseActivity)SettingsListSortChannelsFragment.this.getActivity(), R.string.onboarding_sort_channels_sort_page, ShowcaseView.BELOW_SHOWCASE, Layout.Alignment.ALIGN_CENTER);
                                                showcaseView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        showcaseView.hide();
                                                    }
                                                });
                                            }
                                        }, 300L);

                                    } else {
                                        // Otherwise, any tutorial overlay still on screen is
                                        // hidden and released.
                                        if (showcaseView != null && showcaseView.isShowing()) {
                                            showcaseView.hide();
                                            showcaseView = null;
                                        }
                                    }
                                }
                            }, new Consumer<Object>() {
                                @Override
                                public final void accept(Object throwable) throws Exception {
                                    // Errors from loading or mapping reach this consumer and are
                                    // only reported; the list then gets no adapter.
                                    ErrorReporter.report((Throwable) throwable);
                                }
                            });
            disposables.add(disposable);
            return root;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions from the file read leave onCreateView unchanged,
            // since that method cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPause() {
        // Saving again on pause sends the final order, even though each drop has already saved.
        if (orderChanged) {
            saveFavoriteOrder();
        }
        super.onPause();
    }

    DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop onto the same position changes nothing and sends no request. Example:
            // dragging row 4 to position 1 removes the item at 4 and inserts it at 1, shifting
            // rows 1 to 3 down by one.
            if (from != to) {
                orderChanged = true;

                ChannelItem item = adapter.getChannel(from);
                adapter.removeItem(item);
                adapter.insertItem(item, to);

                adapter.notifyDataSetChanged();
                // Emits null on the shared subject so that its observers learn the order changed.
                viewModel.channelsSubject.onNext(null);
                saveFavoriteOrder();
            }

        }
    };

    DragSortListView.DragScrollProfile dragScrollProfile = new DragSortListView.DragScrollProfile() {
        @Override
        public float getSpeed(float w, long t) {
            // Near the edge (w above 0.8), speed scales with the channel count, e.g. 50 channels
            // give 50000. Below that, speed grows linearly, e.g. w 0.5 gives 2.0.
            if (w > 0.8f) {
                return adapter.getCount() / 0.001f;
            } else {
                return 4.0f * w;
            }
        }
    };

    /**
     * Joins the adapter's ids in row order with commas and no trailing separator, e.g. ids 3, 7, 9
     * give "3,7,9", and an empty adapter sends an empty string. On success the channel repository
     * is refreshed; failures are only reported.
     */
    public final void saveFavoriteOrder() {
        StringBuilder ids = new StringBuilder();

        // Setup the request parameters
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.append(String.valueOf(adapter.getChannel(i).id));

            if (i < (adapter.getCount() - 1)) {
                ids.append(",");
            }
        }

        Log.d(TAG, "arrangeFavorites: ids = " + ids.toString());

        favoritesService.arrangeFavorites(ids.toString(), new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                ResultModel result = (ResultModel) data;
                Log.d(TAG, "arrangeFavorites: onSuccess " + result.status);
                channelRepository.refresh();
            }

            @Override
            public void onError(ErrorModel error) {
                ErrorReporter.report(new Exception(error.toString()));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending menu load, so its callback cannot touch views after
        // destruction.
        disposables.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Injector.inject(this);
    }

    /**
     * Prepares the application before reading the onboarding toggle for this screen.
     */
    static private boolean checkOnboardingEnabled() {
        TVUniverseApplication.getInstance().prepare();
        return FeatureToggles.isEnabled(OnboardingFeature.ARRANGE_CHANNELS_FRAGMENT);
    }

    // Rethrows checked exceptions from the menu file read without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
