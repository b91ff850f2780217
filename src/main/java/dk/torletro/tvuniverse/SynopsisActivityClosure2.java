/*
 * Runnable that shows an onboarding hint on the synopsis screen, pointing at the open button. It
 * does nothing if the activity is finishing or the button is not in the layout. The resulting
 * showcase view is stored on the activity, and tapping it hides it.
 */
package dk.torletro.tvuniverse;

import android.text.Layout;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;

import dk.torletro.tvuniverse.onboarding.OnboardingFeature;

import java.util.EnumSet;

import unnamed.OnboardingHelper;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import yiuo.mobile.tv.R;

final class SynopsisActivityClosure2
    implements Runnable
{

    final SynopsisActivity activity;

    SynopsisActivityClosure2(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void run()
    {
        // A posted runnable can run after the activity has started closing, so the hint is skipped
        // then.
        if (activity.isFinishing())
        {
            return;
        } else
        {
            View view = activity.findViewById(R.id.open_button);
            if (view == null)
            {
                return;
            } else
            {
                ViewTarget ane1 = new ViewTarget(view);
                // The hint text sits below the highlighted button with normal alignment, and the
                // showcase replaces whatever the activity's field held before.
                activity.showcaseView = OnboardingHelper.showOnboarding(ane1, OnboardingFeature.NEW_RELATED_PAGE_LANDSCAPE_MODE, activity, R.string.onboarding_new_related_page, ShowcaseView.BELOW_SHOWCASE, Layout.Alignment.ALIGN_NORMAL);
                activity.showcaseView.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public final void onClick(View view1)
                    {
                        // Reads the field at click time, so it hides the showcase the activity
                        // holds at that moment.
                        activity.showcaseView.hide();
                    }
                });
                return;
            }
        }
    }
}
