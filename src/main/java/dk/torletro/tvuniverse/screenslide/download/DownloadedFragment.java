/*
 * Shows the device's offline downloads as a movie section and a series section in a list, or an
 * empty-state layout when there is nothing to show. Each onResume creates the presenter once,
 * registers the event handler on the presenter event bus, starts the presenter and rebuilds the
 * sections from the download service. onPause unregisters the handler and stops the presenter, so
 * registration and start come in resume/pause pairs. Download events reach DownloadEventHandler,
 * which passes changed downloads to updateDownloadProgress. That method picks the binder by the
 * movie flag, replaces the item in its section and asks the adapter to redraw only that row.
 */
package dk.torletro.tvuniverse.screenslide.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dk.torletro.hlsoffline.DownloadService;
import dk.torletro.hlsoffline.model.Download;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.download.DownloadEventReceiver;
import dk.torletro.tvuniverse.download.DownloadPresenter;
import dk.torletro.tvuniverse.view.NpaLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.DataBinder;
import unnamed.DownloadAvailability;
import unnamed.DownloadBinder;
import unnamed.DownloadSection;
import unnamed.ErrorReporter;
import unnamed.PresenterEventBus;
import unnamed.SectionAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;

import yiuo.mobile.tv.R;

public class DownloadedFragment extends Fragment {
  private RecyclerView recyclerView;
  private FrameLayout downloadedLayout;

  /**
   * Set in onResume only when the movie list is non-empty; updateDownloadProgress picks this or
   * seriesBinder by the download's movie flag, and it warns and returns when the chosen binder is
   * null.
   */
  public DownloadBinder movieBinder;
  public DownloadBinder seriesBinder;
  private DownloadPresenter presenter;
  private DownloadEventHandler eventHandler;
  public SectionAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Created once per fragment instance, so the same handler object is registered in onResume and
    // unregistered in onPause.
    eventHandler = new DownloadEventHandler();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.downloaded, container, false);

    downloadedLayout = view.findViewById(R.id.downloaded_layout);
    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

    NpaLinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(getContext());
    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    ActionBar actionBar = activity.getDelegate().getSupportActionBar();
    actionBar.setHomeAsUpIndicator(R.drawable.ic_navigate_close);
    actionBar.setDisplayHomeAsUpEnabled(true);

    recyclerView.setLayoutManager(linearLayoutManager);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    return view;
  }

  @Override public void onResume() {
    super.onResume();

    // The presenter survives pause/resume cycles; only its event registration and its start/stop
    // are repeated.
    if (presenter == null) {
      presenter = new DownloadPresenter(getContext());
    }

    PresenterEventBus.register(getContext(), DownloadPresenter.class, eventHandler, presenter.getEventNames());
    presenter.start();

    List<DataBinder> dataBinders = new ArrayList<>();

    List<Download> seriesDownloads = new ArrayList<>();
    List<Download> movieDownloads = new ArrayList<>();
    // A null collection returns early and leaves both views as they were; when downloads are
    // unavailable, or neither list gets an entry, control falls through to the empty-state layout
    // at the end.
    if (DownloadAvailability.isAvailable(TVUniverseApplication.instance)) {
      Collection<Download> downloads = DownloadService.getDownloads(TVUniverseApplication.instance);
      if (downloads == null) {
        return;
      }

      for (Download download : downloads) {
        if (download.getMetadata().isMovie()) {
          movieDownloads.add(download);
        } else {
          seriesDownloads.add(download);
        }
      }

      if (!movieDownloads.isEmpty()) {
        // Sorting uses Download's natural ordering, so each section's order comes from its
        // compareTo.
        Collections.sort(movieDownloads);
        movieBinder = new DownloadBinder(new DownloadSection(movieDownloads, getString(R.string.my_page_downloaded_section_movies)), getContext(), DownloadedFragment.this);
        dataBinders.add(movieBinder);
      }

      if (!seriesDownloads.isEmpty()) {
        Collections.sort(seriesDownloads);
        seriesBinder = new DownloadBinder(new DownloadSection(seriesDownloads, getString(R.string.my_page_downloaded_section_series)), getContext(), DownloadedFragment.this);
        dataBinders.add(seriesBinder);
      }

      // Movies are added before series, so with both present the movie section comes first; the
      // early return keeps the empty-state lines below from running.
      if (!dataBinders.isEmpty()) {
        adapter = new SectionAdapter(dataBinders, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        downloadedLayout.setVisibility(View.GONE);
        return;
      }
    }

    recyclerView.setVisibility(View.GONE);
    downloadedLayout.setVisibility(View.VISIBLE);
  }

  @Override public void onPause() {
    super.onPause();

    PresenterEventBus.unregister(getContext(), eventHandler);
    presenter.stop();
  }

  /**
   * Progress, completion and stop events all refresh the row; speed updates are only logged;
   * failures show a long toast with the title and then refresh the row.
   */
  final class DownloadEventHandler extends DownloadEventReceiver {
    private DownloadEventHandler() {}

    @Override
    public final void onDownloadEvent(DownloadPresenter.Event event, Download download) {
      switch (event) {
        case ProgressUpdated:
        case DownloadComplete:
        case DownloadStopped:
          ErrorReporter.log("onReceive: progress updated for " + download.getMetadata().getTitle() + " - " + download.getDownloadProgress());
          updateDownloadProgress(download);
          break;

        case DownloadSpeedUpdated:
          ErrorReporter.log("onReceive: download speed updated for " + download.getMetadata().getTitle() + " - " + download.getCurrentDownloadSpeed() + " KB/s");
          break;

        case DownloadFailed:

          // The title falls back to an empty string so the toast text can still be formatted.
          String title = download == null || download.getMetadata() == null ? "" : download.getMetadata().getTitle();
          Toast.makeText(getContext(), getContext().getResources().getString(R.string.error_download_failed, title), Toast.LENGTH_LONG).show();
          updateDownloadProgress(download);
          break;

        default:
          break;
      }
    }
  }

  /**
   * Example: a series download at index 2 of the series section is written back at index 2, then
   * the adapter turns (seriesBinder, 2) into its flat position across all sections so only that
   * row is redrawn. An index of -1 means the download is not in the section, and nothing changes.
   */
  public final void updateDownloadProgress(Download download) {
    ErrorReporter.logFormat(String.format("onDownloadProgressUpdate: download.title= %s downloaded size = %d", download.getMetadata().getTitle(), download.getCurrentSize()), new Object[0]);
    DownloadBinder viewModel = download.getMetadata().isMovie() ? movieBinder : seriesBinder;

    if (viewModel == null) {
      ErrorReporter.warn("onDownloadProgressUpdate. Trying to update download, but the dataBinder is null. Download isMovie=" + download.getMetadata().isMovie() + ", movieId=" + download.getVodkaId() + ", title=" + download.getMetadata().getTitle());
      return;
    }

    int index = viewModel.indexOf(download);
    if (index != -1) {
      // Stores the incoming object so the row redrawn below reads its current values.
      viewModel.section.downloads.set(index, download);
      int mostOuterIndex = adapter.getAdapterPosition(viewModel, index);
      adapter.notifyItemChanged(mostOuterIndex);
      ErrorReporter.log("onDownloadProgressUpdate done.");
    }
  }
}
