/*
 * Shows swipeable onboarding pages supplied by the provider passed to start(), with a dot
 * indicator, back and next buttons and a close button. start() parks the provider in a static
 * field and then launches the activity, and onCreate() reads that field, so start() must come
 * first or an error is reported and finish() is requested. Every page change calls
 * updateButtons(), which re-labels the buttons from the current index. Closing early and finishing
 * on the last page are each logged as tracking events.
 */
package dk.torletro.tvuniverse.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dk.torletro.tvuniverse.channelshop.ChannelShopBaseActivity;
import dk.torletro.tvuniverse.channelshop.tracking.ChannelshopTracking;
import dk.torletro.tvuniverse.testmenu.DotPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.OnboardingContentProvider;
import unnamed.OnboardingPage;
import unnamed.OnboardingPagerAdapter;

import yiuo.mobile.tv.R;

public class OnBoardingOverlayActivity extends ChannelShopBaseActivity {
	List<OnboardingPage> pages = new ArrayList<>();

	private TextView cancelButton;
	private View bottomButtonsDivider;
	private TextView okButton;
	ViewPager pager;
	private ImageView closeButton;
	private DotPageIndicator pageIndicator;

	private OnboardingPagerAdapter pagerAdapter;

	// Content handed over from start() to the next onCreate().
	static OnboardingContentProvider pendingContent;

	/**
	 * The field is not cleared after use, so a later onCreate() without a fresh start() reuses the
	 * last provider.
	 */
	public static void start(Context context, OnboardingContentProvider onboardingContentProvider) {
		pendingContent = onboardingContentProvider;
		context.startActivity(new Intent(context, OnBoardingOverlayActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ChannelshopTracking.logEvent(ChannelshopTracking.ENTER_ONBOARDING);

		super.setContentView(R.layout.channelshop_activity_onboarding);

		this.pageIndicator = (DotPageIndicator)this.findViewById(R.id.pageIndicator);

		this.cancelButton = (TextView)this.findViewById(R.id.cancelButton);
		this.bottomButtonsDivider = this.findViewById(R.id.bottomButtonsDivider);
		this.okButton = (TextView)this.findViewById(R.id.okButton);

		this.pager = (ViewPager)this.findViewById(R.id.pager);
		this.closeButton = (ImageView)this.findViewById(R.id.closeButton);

		this.pages = new ArrayList<>();

		// finish() only requests closing; the rest of onCreate() still runs, with pages left as
		// the empty list created above.
		if (pendingContent == null) {
			ErrorReporter.report(new Exception("Onboarding error"));
			this.finish();
		}
		else {
			this.pages = pendingContent.getPages();
		}

		this.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the zero-based index of the page the user skipped from.
				ChannelshopTracking.logEvent(ChannelshopTracking.SKIP_ONBOARDING, pager.getCurrentItem());
				OnBoardingOverlayActivity.this.finish();
			}
		});

		this.pagerAdapter = new OnboardingPagerAdapter(OnBoardingOverlayActivity.this, pages);
		this.pager.setAdapter(pagerAdapter);

		this.pageIndicator.setViewPager(pager);

		this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pageIndex) {
				updateButtons();
			}
			@Override
			public void onPageScrolled(int pageIndex, float pageOffset, int pageOffsetPixels) {

			}
			@Override
			public void onPageScrollStateChanged(int pageIndex) {

			}
		});

		this.pager.setCurrentItem(this.pager.getCurrentItem(), true);

		this.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back one page; updateButtons() hides this button on index 0, so it is only
				// reachable from index 1 upward.
				OnBoardingOverlayActivity.this.pager.setCurrentItem(OnBoardingOverlayActivity.this.pager.getCurrentItem() - 1, true);
			}
		});

		this.okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With three pages, pressing on index 0 or 1 advances one page; on index 2 (size -
				// 1) it logs completion and closes the activity.
				if (OnBoardingOverlayActivity.this.pager.getCurrentItem() != OnBoardingOverlayActivity.this.pages.size()-1) {
					OnBoardingOverlayActivity.this.pager.setCurrentItem(OnBoardingOverlayActivity.this.pager.getCurrentItem() + 1, true);
				} else {
					ChannelshopTracking.logEvent(ChannelshopTracking.COMPLETE_ONBOARDING);
					OnBoardingOverlayActivity.this.finish();
				}
			}
		});

		// Sets the button state for the starting page rather than waiting for a page change.
		this.updateButtons();
	}

	/**
	 * Index 0 hides the back button and its divider; index size - 1 shows the finish label instead
	 * of next. With a single page both apply, so only the finish button shows.
	 */
	final void updateButtons() {
		if (this.pager.getCurrentItem() == 0) {
			this.cancelButton.setVisibility(View.GONE);
			this.bottomButtonsDivider.setVisibility(View.GONE);
		} else {
			this.cancelButton.setVisibility(View.VISIBLE);
			this.bottomButtonsDivider.setVisibility(View.VISIBLE);
		}

		if (this.pager.getCurrentItem() == this.pages.size() - 1) {
			this.okButton.setText(R.string.lets_go_button);
		} else {
			this.okButton.setText(R.string.next_button);
		}
	}
}
