/*
 * Adapts a DownloadSection to list rows: position 0 is a header with the section title, and each
 * later position shows the download at position − 1, so positions run one ahead of the list's
 * indexes. A finished download opens OfflineMediaPlayerActivity with its local stream URL and root
 * folder as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dk.torletro.hlsoffline.model.Download;
import dk.torletro.hlsoffline.model.DownloadStatus;
import dk.torletro.tvuniverse.offline.OfflineMediaPlayerActivity;

import yiuo.mobile.tv.R;

/**
 * Shows one DownloadSection: a header with the section's title, then a row per download with its
 * title and progress. A finished download's row plays it in the offline player, from its folder.
 */
public class DownloadBinder extends DataBinder {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DOWNLOAD = 1;

    public final DownloadSection section;
    private final Context context;
    private final Fragment fragment;

    public DownloadBinder(DownloadSection section, Context context, Fragment fragment) {
        this.section = section;
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Returns the index in the section's list, or -1 when the download is absent; the row's
     * position is that index plus 1.
     */
    public int indexOf(Download download) {
        return section.downloads.indexOf(download);
    }

    @Override
    public int getItemCount() {
        // An empty section still shows its header row.
        return 1 + section.downloads.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_DOWNLOAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER
                ? LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.download_item, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(section.title);
            return;
        }
        // The progress is rounded to a whole number for the progress string; for example, 42.6
        // shows as 43.
        Download download = section.downloads.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.download_title)).setText(download.getMetadata().getPresentableTitle());
        ((TextView) holder.itemView.findViewById(R.id.download_status)).setText(
                fragment.getString(R.string.offline_download_progress, Math.round(download.getDownloadProgress())));
        // Unfinished downloads get a null listener because rows are recycled and would otherwise
        // keep a finished row's click.
        holder.itemView.setOnClickListener(download.getDownloadStatus() != DownloadStatus.DOWNLOADED ? null : v ->
                fragment.startActivity(new Intent(context, OfflineMediaPlayerActivity.class)
                        .putExtra("dk.torletro.tvuniverse.offlineUri", download.getLocalStreamUrl())
                        .putExtra("dk.torletro.tvuniverse.RootDir", download.getDownloadRootPath())));
    }
}
