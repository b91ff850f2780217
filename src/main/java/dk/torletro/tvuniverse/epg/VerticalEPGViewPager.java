package dk.torletro.tvuniverse.epg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that only scrolls smoothly when setCurrentItem(n) moves to an adjacent page.
 */
public class VerticalEPGViewPager extends ViewPager {

    public VerticalEPGViewPager(Context context) {
        super(context);
    }

	public VerticalEPGViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public void setCurrentItem(int item) {
        // A jump of more than one page, or zero, switches without animation; for example moving
        // from page 3 to 4 scrolls smoothly, 3 to 7 does not.
        super.setCurrentItem(item, Math.abs(getCurrentItem() - item) == 1);
    }
}
