/*
 * Header bar that stays pinned above a scrolling list and, for TV-show synopses, opens a season
 * drop-down. The list calls updateStickyHeader on each scroll with the first visible position, the
 * scroll delta and the row adapter. The method then hides the header, pins it at Y 0, or moves it
 * with the scroll so that an arriving sticky row pushes it away, tracking this in scrollOffset and
 * stuck. Drop-down taps are posted to SynopsisPresenter, and the receiver registered while the
 * view is attached opens or closes the list through setDropDownExpanded, so the expanded state
 * changes only through presenter events.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.torletro.legacy.datamodels.TvShow;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.presenter.PresenterReceiver;

import java.io.Serializable;

import uk.co.belrevan.edgeeffectoverride.EdgeEffectListView;

import unnamed.DisplayUtils;
import unnamed.PresenterEventBus;
import unnamed.SeasonDropDown;
import unnamed.StickyHeaderRowAdapter;
import unnamed.TextMarquee;

import yiuo.mobile.tv.R;

public class StickyHeaderView extends RelativeLayout implements View.OnClickListener {

    /**
     * Mirrors the state set by setDropDownExpanded; onClick reads it to choose which event to
     * post.
     */
    private boolean dropDownOpen = false;

    private TextView headerText;
    private ImageView dropDownArrow;

    private SeasonDropDown seasonDropDown;

    private static final String TAG = StickyHeaderView.class.getSimpleName();
    private boolean stuck = false;
    /**
     * Pixel height of the header; setDropDownArrowHelper replaces it with the taller season
     * height, which the offset checks then use.
     */
    private int headerHeight;
    private int scrollOffset = 0; //scroll accumulated while a sticky header item is at the top
    /**
     * Height of the row above the sticky position plus 5%, recomputed on each update while a
     * sticky row is the first visible one.
     */
    private int stickyHeight = 0;
    /**
     * Must be set before init() inflates it, which is why the layoutRes constructor assigns it
     * between super and init.
     */
    private int layoutRes = R.layout.sticky_header_layout;

    /**
     * Maps the two drop-down events to expanded or collapsed; any other event is ignored.
     */
    private PresenterReceiver<SynopsisPresenter.Event> presenterReceiver = new PresenterReceiver(SynopsisPresenter.Event.class) {
        @Override
        public void onEvent(Enum event, Serializable data) {
            switch ((SynopsisPresenter.Event) event) {
                case tvShowSeasonDropDownShow:
                    setDropDownExpanded(true);
                    break;
                case tvShowSeasonDropDownClicked:
                    setDropDownExpanded(false);
                    break;
            }
        }
    };

    public StickyHeaderView(Context context) {
        super(context);
        init();
    }

    public StickyHeaderView(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
        init();
    }

    public StickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public StickyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(this.layoutRes, this, true);
        this.headerText = findViewById(R.id.header_text);
        this.dropDownArrow = findViewById(R.id.dropdown_arrow);
        // Starts collapsed at level 0; setDropDownExpanded switches to level 1 while the list is
        // open.
        this.dropDownArrow.setImageLevel(0);

        this.headerHeight = getResources().getDimensionPixelSize(R.dimen.synopsis_sticky_header_height);
        // The whole header is clickable, not only the arrow.
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed in onDetachedFromWindow, so a detached header
        // receives no presenter events.
        PresenterEventBus.register(getContext(), SynopsisPresenter.class, presenterReceiver, new SynopsisPresenter.Event[]{
                SynopsisPresenter.Event.tvShowSeasonDropDownClicked,
                SynopsisPresenter.Event.tvShowSeasonDropDownShow
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PresenterEventBus.unregister(getContext(), presenterReceiver);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until setDropDownArrowHelper has shown the arrow, which needs more than
        // one package.
        if (this.dropDownArrow.getVisibility() == View.VISIBLE) {
            if (this.dropDownOpen) {
                //close only via SynopsisPresenter
                PresenterEventBus.post(getContext(), SynopsisPresenter.class, SynopsisPresenter.Event.tvShowSeasonDropDownClicked, Integer.valueOf(-1));
            } else {
                // Opening is also requested through the presenter; the list expands only when the
                // show event comes back to the receiver.
                PresenterEventBus.post(getContext(), SynopsisPresenter.class, SynopsisPresenter.Event.tvShowSeasonDropDownShow, null);
            }
        }
    }

    public void setHeaderText(String headerText) {
        this.headerText.setText(headerText);

        // Only the empty string hides the wrapper; null text leaves it visible.
        if (!"".equals(headerText)) {
            this.findViewById(R.id.header_wrapper).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.header_wrapper).setVisibility(View.GONE);
        }
    }

    /**
     * Show dropdown-arrow only if there is more than 1 package.
     * If drop down arrow is visible we set up the dropDown.
     *
     * @param tvShow         The Tv-show for which the dropdown list will contain the packages
     * @param selectedSeason The initially selected season.
     */
    public void setDropDownArrowHelper(TvShow tvShow, int selectedSeason) {
        // Switches the header to the season style: a taller height, 18 sp text, the season colour
        // and background, and a marquee for long text.
        this.headerHeight = getResources().getDimensionPixelSize(R.dimen.synopsis_sticky_header_tv_show_season_height);
        this.headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.headerText.setTextColor(getResources().getColor(R.color.synopsis_sticky_header_season_text));
        View v = this.findViewById(R.id.header_wrapper);
        v.setBackgroundResource(R.drawable.sticky_header_tv_show_background);
        DisplayUtils.setHeight(v, this.headerHeight);
        TextMarquee.apply(this.headerText);

        // The drop-down is created only when there is more than one package; otherwise
        // seasonDropDown stays null and setDropDownExpanded only flips the arrow and the flag.
        if (tvShow.packages.length > 1) {

            EdgeEffectListView dropDownList = (EdgeEffectListView) this.findViewById(R.id.dropdown_list);
            this.seasonDropDown = new SeasonDropDown(dropDownList, tvShow, selectedSeason);
            this.dropDownArrow.setVisibility(View.VISIBLE);
        } else {
            //hide the header if only 1 season is found
            this.findViewById(R.id.header_wrapper).setVisibility(View.GONE);
        }
    }

    public final void setDropDownExpanded(boolean expanded) {
        // The arrow and the flag are updated first, so they change even when there is no season
        // drop-down.
        this.dropDownArrow.setImageLevel(expanded ? 1 : 0);
        this.dropDownOpen = expanded;
        //Expand dropdown for tv-show seasons texts
        SeasonDropDown seasonDropDown = this.seasonDropDown;
        if (seasonDropDown != null) {
            // The list height is capped by the parent's height minus one related item cell; this
            // requires the parent to be a View.
            int fulllistHeight = ((View) getParent()).getHeight();
            seasonDropDown.listView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            // Example: 3 items of 48 px with 1 px delimiters give 3 × 49 + 2 = 149 px; with a 600
            // px parent and a 200 px cell, 400 px is available, so the list gets min(149, 400) =
            // 149 px.
            int contentHeight = (int) (seasonDropDown.itemCount * (TVUniverseApplication.instance.getResources()
                    .getDimension(R.dimen.synopsis_sticky_header_season_drop_down_item_height)
                    + TVUniverseApplication.instance.getResources()
                    .getDimension(R.dimen.synopsis_sticky_header_season_drop_down_item_delimiter)) + 2.0F);
            // When the parent is no taller than one cell, for example when its height is still 0
            // before layout, availableHeight is zero or negative.
            int availableHeight = fulllistHeight - (int) TVUniverseApplication.instance.getResources()
                    .getDimension(R.dimen.synopsis_related_item_cell_height);
            // without room left, fall back to the height of two items
            int maxHeight = availableHeight <= 0
                    ? (int) TVUniverseApplication.instance.getResources()
                    .getDimension(R.dimen.synopsis_sticky_header_season_drop_down_item_height) * 2 : availableHeight;
            ((LinearLayout.LayoutParams) seasonDropDown.listView.getLayoutParams()).height = Math.min(contentHeight, maxHeight);
        }
    }

    /**
     * Updates position and text of the sticky header for the current scroll state.
     *
     * @param firstVisibleItemPosition Position of first item.
     * @param scrollDy                 Scroll delta compared to previous update.
     * @param fastScrolling            Whether the list is scrolling fast.
     * @param adapter                  Adapter, used to query item positions in the list.
     */
    public final void updateStickyHeader(int firstVisibleItemPosition, int scrollDy, boolean fastScrolling, final StickyHeaderRowAdapter adapter) {
        int itemPositionOrFirst;
        try {
            // Near the top of the list during a fast scroll, the header is hidden rather than
            // tracked.
            if (fastScrolling && (firstVisibleItemPosition == 0 || firstVisibleItemPosition == 1)) {
                hideHeader();
                return;
            }

            // The header text comes from the row just above the first visible one, clamped to row
            // 0; for example, first visible row 5 reads row 4.
            itemPositionOrFirst = Math.max(firstVisibleItemPosition - 1, 0);
            final String headerText = adapter.getItem(itemPositionOrFirst).getHeaderText();
            // A sticky row is the first visible one and is about to take over, so the header may
            // need to slide.
            if (adapter.isStickyHeaderPosition(firstVisibleItemPosition) && firstVisibleItemPosition >= 0) {

                View view = adapter.getItem(itemPositionOrFirst).getView();
                this.stickyHeight = view.getHeight();
                // Adds 5%; for example, a 200 px row gives 210.
                this.stickyHeight = (int) (this.stickyHeight + this.stickyHeight * 0.05);

                // Accumulates signed scroll while sticky rows stay first visible; it is reset to 0
                // once a non-sticky row is first.
                this.scrollOffset += scrollDy;

                // The header slides with the scroll when it is past row 0 and either less than one
                // header height of the tracked row remains (with headerHeight 40, an offset of 180
                // leaves 210 − 180 = 30 < 40) or the list has scrolled back by less than a header
                // height; otherwise the header is pinned at the top.
                if (itemPositionOrFirst != 0 && (this.scrollOffset > 0 && this.stickyHeight - this.scrollOffset < this.headerHeight || this.scrollOffset < 0 && this.scrollOffset * -1 < this.headerHeight)) {
                    showHeaderOffset(headerText, scrollDy);
                } else {
                    showHeader(headerText);
                }
            } else {
                this.scrollOffset = 0;
                showHeader(headerText);//Show StickyHeaderView with categorytext
            }
        } catch (Exception e) {
            // Any failure in the adapter calls is logged, and the header keeps its current
            // position and text.
            Log.e(TAG, "Cannot adjust StickyHeader position (handleStickyHeaderVisibility): " + e);
        }
    }

    /**
     * Resets Y and stuck so that the next show starts from a pinned header.
     */
    private void hideHeader() {
        setVisibility(View.GONE);
        this.setY(0);
        this.stuck = false;
    }

    private void showHeaderOffset(String headerText, int scrollDy) {
        //initial stuck if stuck==false (very first scroll update)
        if (!this.stuck && scrollDy < 0) {
            // On the first offset update with a negative delta, the header starts one full header
            // height above the top and slides in from there.
            setY(-this.headerHeight);
        }

        setVisibility(View.VISIBLE);
        setHeaderText(headerText);
        // Moves opposite to the scroll: from Y 0, a delta of 10 px leaves the header at −10.
        setY(this.getY() - scrollDy);

        // Later offset updates keep moving from the current Y instead of restarting.
        this.stuck = true;
    }

    private void showHeader(final String headerText) {
        setVisibility(View.VISIBLE);
        // Keeps the header drawn above its sibling views in the parent.
        bringToFront();
        setHeaderText(headerText);
        setY(0);
        this.stuck = false;
    }
}
