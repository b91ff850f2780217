/*
 * A LinearLayout that pairs a ViewPager with a headline TextView, both located by id among its
 * inflated children in onFinishInflate. setPagerAdapter and setPageChangeListener ignore calls
 * made while the pager is still null, but the index getters and setters do not check for null. The
 * page-change listener that is removed on detach is the most recently set one.
 */
package dk.torletro.tvuniverse.screenslide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import yiuo.mobile.tv.R;

public class ViewPagerWithHeaderMenu extends LinearLayout {
    public static final String TAG = ViewPagerWithHeaderMenu.class.getSimpleName();

    /**
     * Stays null until onFinishInflate finds the R.id.viewContent child.
     */
    public ViewPager pager;
    private TextView headline;
    /**
     * Each setPageChangeListener call overwrites this field, so it holds only the latest listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;

    public ViewPagerWithHeaderMenu(Context context) {
        super(context);
    }

    public ViewPagerWithHeaderMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerWithHeaderMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the pager from keeping a reference to the listener after
        // this view leaves the window.
        if (pager != null && pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain both ids. If the pager is missing, the
        // setOffscreenPageLimit call below throws.
        pager = (ViewPager) findViewById(R.id.viewContent);
        headline = (TextView) findViewById(R.id.headLine);

        // keep two off-screen pages on each side alive
        pager.setOffscreenPageLimit(2);
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        if (pager == null || adapter == null) {
            Log.e(TAG, "Hmmmm, ikke sat ");
            return;
        }
        pager.setAdapter(adapter);
    }

    public final void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pager == null || listener == null) return;
        pageChangeListener = listener;
        pager.addOnPageChangeListener(pageChangeListener);
    }

    public void setSelectedViewPagerIndex(int index) {
        // Throws if called before onFinishInflate has set the pager, unlike the setters above.
        pager.setCurrentItem(index);
    }

    public int getSelectedViewPagerIndex() {
        return pager.getCurrentItem();
    }

    public void setTitle(String title) {
        if (headline != null) {
            headline.setText(title);
        }
    }

    public String getTitle() {
        if (headline != null) {
            return headline.getText().toString();
        }
        // Returns an empty string rather than null when there is no headline view.
        return "";
    }
}
