/*
 * Runs the search dialog. SearchView delivers results through the SearchResultListener callbacks,
 * and the fragment turns each result into up to three headed sections (watch now, upcoming, rent)
 * in a HeaderListView, or into a prompt or empty message. Tapping a result opens a synopsis for
 * movies and programs, or an episode view for series, after the program or show is fetched
 * asynchronously. The latest phrase is kept in query; it is used for analytics on close or item
 * tap and written back into the input on resume. The keyboard is forced open on resume and hidden
 * on pause, on swipe, on focus loss and on most taps.
 */
package dk.torletro.tvuniverse.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applidium.headerlistview.HeaderListView;

import datamanager.managers.DataManagerNG;
import datamanager.models.ErrorModel;
import datamanager.models.GlobalSearchItem;
import datamanager.models.GlobalSearchResult;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.TvShow;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.TVShowEpisode;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;

import unnamed.AnalyticsTracker;
import unnamed.AppDialogFragment;
import unnamed.DataCallback;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorReporter;
import unnamed.Injector;
import unnamed.PlayerFeatureFlags;
import unnamed.ProgramContentMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ScrollHeaderAnimator;
import unnamed.SearchQueryEvent;
import unnamed.SearchResultsAdapter;
import unnamed.ServerClock;
import io.reactivex.SingleObserver;

import yiuo.mobile.tv.R;

public class SearchFragment extends AppDialogFragment implements SearchView.SearchResultListener {
  public static final String TAG = "SearchFragment";
  private static final String LOG_TAG = SearchFragment.class.getSimpleName();

  private ScrollHeaderAnimator scrollAnimator;
  ////////  ////////  ////////  ////////  ////////
  // 1. Setup
  ////////  ////////  ////////  ////////  ////////
  private String query;
  /**
   * Injection runs before super.onAttach, so injected members are set before the fragment's later
   * callbacks run.
   */
  @Override public void onAttach(Context context) {
    Injector.inject(this);
    super.onAttach(context);
  }
  ////////  ////////  ////////  ////////  ////////
  // 3. View
  ////////  ////////  ////////  ////////  ////////
  public AnalyticsTracker searchTracker;
  private SearchView searchInput;
  private TextView emptyView;
  private LinearLayout resultsContainer;
  private HeaderListView resultsList;
  private SearchResultsAdapter resultsAdapter;
  private InputMethodManager inputMethodManager;

  /**
   * Selects the search layout over search_mjfox in onCreateView, and on non-mobile devices enables
   * the full-window sizing in onResume.
   */
  private boolean fullScreenDialog;
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View result = inflater.inflate(fullScreenDialog ? R.layout.search : R.layout.search_mjfox, container, false);

    searchInput = result.findViewById(R.id.searchInput);
    searchInput.setResultListener(this);
    emptyView = result.findViewById(R.id.searchEmpty);

    RelativeLayout topSearchBar = result.findViewById(R.id.topSearchBar);
    // setOnClickListener makes the bar clickable even with a null listener, so taps on it are
    // consumed by the bar and do not pass to views behind it.
    topSearchBar.setOnClickListener(null);

    View closeButton = result.findViewById(R.id.closeButton);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only non-empty phrases are tracked, so closing before typing records no search event.
        if (!TextUtils.isEmpty(query)) {
          searchTracker.track(new SearchQueryEvent(query));
        }

        closeSearch();
      }
    });

    LinearLayout searchPage = result.findViewById(R.id.searchPage);
    // Taps on the page background close the search; the results container below consumes its own
    // taps and only hides the keyboard.
    searchPage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        closeSearch();
      }
    });

    resultsContainer = result.findViewById(R.id.searchResult);
    resultsContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard(searchInput);
      }
    });
    resultsAdapter = new SearchResultsAdapter(getActivity());

    resultsList = result.findViewById(R.id.searchResults);
    resultsList.setVisibility(View.INVISIBLE);
    resultsList.getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.search_divider_height));
    resultsList.setAdapter(resultsAdapter);

    // The cast requires the layout to use SearchResultListView as the list; its additional
    // listener runs alongside the scroll listener HeaderListView installs.
    SearchResultListView listView = (SearchResultListView)resultsList.getListView();
    listView.setAdditionalOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) { // hide the keyboard on swipe
          hideKeyboard(view);
        }
      }
      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
    });

    // Posting defers focus and animator setup until the view has been attached; the isAdded check
    // stops resource lookups once the fragment has been removed.
    result.post(new Runnable() {
      @Override public void run() {
        searchInput.requestFocus();
        if (!isAdded()) {
          return;
        }

        float collapseTriggerDistance;
        float hideSoftKeyBoardTriggerDistance;
        float disableFingerMotion;

        // Mobile uses larger distances, 300/600/1200 against 150/550/900, for collapse, keyboard
        // hiding and finger-motion disabling in that order. scrollAnimator stays null until this
        // runnable runs, and onSearchResult hands the adapter whatever value it has.
        boolean isMobile = getResources().getBoolean(R.bool.mobile);

        if (isMobile) {
          collapseTriggerDistance = 300.0F;
          hideSoftKeyBoardTriggerDistance = 600.0F;
          disableFingerMotion = 1200.0F;
        } else {
          collapseTriggerDistance = 150.0F;
          hideSoftKeyBoardTriggerDistance = 550.0F;
          disableFingerMotion = 900.0F;
        }

        scrollAnimator = new ScrollHeaderAnimator(resultsContainer, collapseTriggerDistance, hideSoftKeyBoardTriggerDistance, disableFingerMotion);
      }
    });


    resultsAdapter.itemClickListener = new SearchResultsAdapter.OnItemClickListener() {
      @Override public void onItemClick(final GlobalSearchItem item, View v) {
        hideKeyboard(searchInput);
        if (!TextUtils.isEmpty(query)) {
          searchTracker.track(new SearchQueryEvent(query));
        }

        // Type matching ignores case; any type other than movie, epgprogram or series only tracks
        // the query and hides the keyboard.
        if (item.getType().equalsIgnoreCase("movie")) {
          final String imageUrl;
          final boolean showLogo;
          // A backdrop is preferred; without one the item's regular image is used and the synopsis
          // is told to show the logo.
          if (item.getBackdropUrl() != null) {
            imageUrl = item.getBackdropUrl();
            showLogo = false;
          }
          else {
            imageUrl = item.getImage();
            showLogo = true;
          }

          PlayerFeatureFlags.Companion.getInstance().showSynopsis(getContext(), SynopsisContent.forMovie(item.getId()), imageUrl, showLogo, "Search");
        }
        else if (item.getType().equalsIgnoreCase("epgprogram")) {
          int id;
          try {
            // Program ids arrive as strings; an id that does not parse, for example "12a", is
            // reported and the tap does nothing more.
            id = Integer.parseInt(item.getId().trim());
          } catch (NumberFormatException numberFormatException) {
            ErrorReporter.report(numberFormatException);
            return;
          }

          // The program is fetched asynchronously and observed on the main thread, so the synopsis
          // is opened there; an error is only reported.
          TVUniverseApplication.getInstance().programRepository.getProgram(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            @Override
            public void onSuccess(Object object) {
              TvProgram tvProgram = (TvProgram) object;
              PlayerFeatureFlags.Companion.getInstance().showSynopsis(getContext(), ProgramContentMapper.map(tvProgram, ServerClock.now()), item.getImage(), false, "Search");
            }

            @Override
            public void onError(Throwable e) {
              ErrorReporter.report(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
          });
        } else if (item.getType().equalsIgnoreCase("series")) {


          TVUniverseApplication app = SearchFragment.this.getUniverseApplication();
          // The show is fetched with VodType.ALL and the item's own request parameters, and the
          // tapped view v is passed on to showEpisode.
          app.getApiManager().getTvShow(item.getId(), DataManagerNG.VodType.ALL, item.getRequestParameters(), new DataCallback() {
            @Override
            public void onSuccess(Object object) {
              TvShow show = (TvShow) object;
              TVShowEpisode episode = new TVShowEpisode(show);
              PlayerFeatureFlags.Companion.getInstance().showEpisode(episode, v, "Search");
            }

            @Override
            public void onError(ErrorModel errorModel) {
              ErrorReporter.report(new Exception(errorModel.toString()));
            }
          });
        }

        hideKeyboard(searchInput);
      }
    };

    searchInput.getCompoundDrawables();

    return result;
  }

  /**
   * Casts the activity's application, so it needs the fragment to be attached to an activity.
   */
  protected final TVUniverseApplication getUniverseApplication() {
    return (TVUniverseApplication)getActivity().getApplication();
  }

  @Override public final void onSearchCleared() {
    hideKeyboard(searchInput);
  }

  /**
   * This may be called off the main thread; such calls re-post themselves to the main looper so
   * every view change below runs on the UI thread.
   */
  @Override public final void onSearchResult(final GlobalSearchResult result) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override public void run() {
          onSearchResult(result);
        }
      });
      return;
    }

    // Old rows are cleared before any check, so a null or empty result still leaves an empty list.
    resultsAdapter.items.clear();
    resultsAdapter.notifyDataSetChanged();
    query = searchInput.getSearchPhrase();

    // SearchView sends null when the phrase has fewer than two characters or was cleared, so the
    // start prompt replaces the results.
    if (result == null) {
      emptyView.setVisibility(View.VISIBLE);
      emptyView.setText(R.string.search_start);
      resultsList.setVisibility(View.INVISIBLE);
      return;
    }

    resultsContainer.setVisibility(View.VISIBLE);
    GlobalSearchItem[] watchNow = result.getWatchnow().getItems();
    GlobalSearchItem[] upcoming = result.getUpcoming().getItems();
    GlobalSearchItem[] rent = result.getRent().getItems();

    // Emptiness is judged by the three totals, not by the item arrays; each array is still checked
    // below, so a section with a null or empty array gets no header.
    if ( (result.getWatchnow().getTotal() + result.getUpcoming().getTotal() + result.getRent().getTotal()) == 0) {
      emptyView.setVisibility(View.VISIBLE);
      emptyView.setText(R.string.search_empty);
      resultsList.setVisibility(View.INVISIBLE);
      return;
    }

    emptyView.setVisibility(View.GONE);
    resultsList.setVisibility(View.VISIBLE);

    resultsAdapter.headerAnimator = scrollAnimator;

    if (watchNow != null && watchNow.length != 0) {
      // getResources needs an attached fragment; if the fragment is detached partway through, the
      // sections added before that point stay in the adapter.
      if (!isAdded()) {
        return;
      }

      resultsAdapter.addSection(new GlobalSearchItemHeadline(getResources().getString(R.string.search_watch_now)), watchNow);
    }

    if (upcoming != null && upcoming.length != 0) {
      if (!isAdded()) {
        return;
      }

      resultsAdapter.addSection(new GlobalSearchItemHeadline(getResources().getString(R.string.search_upcomming)), upcoming);
    }

    if (rent != null && rent.length != 0) {
      if (!isAdded()) {
        return;
      }

      resultsAdapter.addSection(new GlobalSearchItemHeadline(getResources().getString(R.string.search_rent)), rent);
    }
  }
  ////////  ////////  ////////  ////////  ////////
  // 4. Fragment lifecycle
  ////////  ////////  ////////  ////////  ////////
  @Override public void onStart() {
    super.onStart();
    ErrorReporter.log(LOG_TAG + " - onStart ");
  }
  @Override public void onResume() {
    super.onResume();
    // On non-mobile devices the full-screen variant stretches the dialog window to match its
    // parent in both directions.
    if (fullScreenDialog && !getUniverseApplication().getResources().getBoolean(R.bool.mobile)) {
      ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is forced open on every resume; onPause and the focus listener below hide it
    // again.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.searchInput && !hasFocus) {
          hideKeyboard(v);
        }
      }
    });

    // Restores the last phrase after a pause; setSearchPhrase sets the text, which runs
    // SearchView's watcher and starts a fresh search when the phrase has at least two characters.
    if (query != null) {
      searchInput.setSearchPhrase(query);
    }
  }
  @Override public void onPause() {
    super.onPause();
    hideKeyboard(searchInput);
    ErrorReporter.log(LOG_TAG + " - onPause");
  }
  ////////  ////////  ////////  ////////  ////////
  // 5. Private methods
  ////////  ////////  ////////  ////////  ////////
  private void hideKeyboard(View v) {
    if (v != null) {
      inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }
  /**
   * Does nothing once the fragment is detached; otherwise closing is left to the activity's back
   * handling.
   */
  private void closeSearch() {
    if (!isAdded()) {
      return;
    }

    hideKeyboard(searchInput);
    getActivity().onBackPressed();
  }
}
