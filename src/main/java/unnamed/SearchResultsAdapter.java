/*
 * Backs a ListView with one flat list in which each section's headline item is followed by its
 * hits. getItemViewType tells headlines from hits and isEnabled lets only hits be tapped. getView
 * inflates search_result_header for a headline, or fills a search_row for a hit and wires its
 * click and touch listeners. itemClickListener is read at click time and headerAnimator at bind
 * time, so both can be set after construction.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import datamanager.models.GlobalSearchItem;
import dk.torletro.tvuniverse.search.GlobalSearchItemHeadline;
import yiuo.mobile.tv.R;

/**
 * The older search page's results: sections, each a headline row (not enabled, so the header list
 * pins it) followed by its hits. A tapped hit goes to itemClickListener; rows hand their touches to
 * headerAnimator when one is set.
 */
public class SearchResultsAdapter extends BaseAdapter {
    /**
     * ListView recycling needs view types in 0..getViewTypeCount()-1, hence 0 and 1 with a count
     * of 2.
     */
    private static final int TYPE_HEADLINE = 0;
    private static final int TYPE_ITEM = 1;

    public final List<GlobalSearchItem> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public ScrollHeaderAnimator headerAnimator;
    private final LayoutInflater inflater;

    public SearchResultsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Adds a section: its headline, then its hits. */
    public void addSection(GlobalSearchItemHeadline headline, GlobalSearchItem[] sectionItems) {
        // Sections only append: addSection(h, [a, b]) on an empty adapter gives position 0 = h, 1
        // = a and 2 = b.
        items.add(headline);
        items.addAll(Arrays.asList(sectionItems));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GlobalSearchItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof GlobalSearchItemHeadline ? TYPE_HEADLINE : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes ListView ask isEnabled for each position, which is what keeps headlines from
        // being tapped or selected.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GlobalSearchItem item = items.get(position);
        if (item instanceof GlobalSearchItemHeadline) {
            // ListView passes back only a recycled view of the same view type, so a headline's
            // convertView is a header TextView and a hit's is a search_row.
            TextView headline = convertView != null ? (TextView) convertView
                    : (TextView) inflater.inflate(R.layout.search_result_header, parent, false);
            headline.setText(((GlobalSearchItemHeadline) item).text);
            return headline;
        }
        View row = convertView != null ? convertView : inflater.inflate(R.layout.search_row, parent, false);
        ((TextView) row.findViewById(R.id.searchItemTitleView)).setText(item.getTitle());
        TextView subtitle = row.findViewById(R.id.searchItemSubtitleView);
        subtitle.setText(item.getSubtitle());
        subtitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        ImageView cover = row.findViewById(R.id.searchItemCoverView);
        // Cleared first so a recycled row never keeps the previous hit's cover while the new one
        // loads, or when this hit has none.
        cover.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoader.loadUrl(cover, item.getImage());
        }
        // A new listener on every bind captures this position's item, so a recycled row reports
        // the hit it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, v);
                }
            }
        });
        // A null headerAnimator clears any touch listener left on a recycled row.
        row.setOnTouchListener(headerAnimator);
        return row;
    }

    /** Told of a tapped hit and its row. */
    public interface OnItemClickListener {
        void onItemClick(GlobalSearchItem item, View v);
    }
}
