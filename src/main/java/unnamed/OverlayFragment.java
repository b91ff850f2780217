/*
 * Base for overlay screens. onCreateView inflates a shared overlay layout and installs its toolbar
 * as the activity's support action bar. onViewCreated then asks the subclass for a content view,
 * places it in the main container and fills the top bar from the arguments. Both view callbacks
 * are final, so subclasses shape the screen only through setupArguments and createContentView. A
 * null mainContainer marks a layout whose content is not built yet.
 */
package unnamed;

import android.app.AlarmManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import yiuo.mobile.tv.R;

@OverlayScreen
public abstract class OverlayFragment extends BaseFragment {
    public LinearLayout mainContainer;

    public ImageView logoView;
    public TextView headLine;

    public View topBar;

    public View overlayView;
    /**
     * Compared with System.currentTimeMillis in onCreateView, which inflates again when more than
     * three hours (3 × 3,600,000 ms) separate the two values.
     */
    public Long inflatedAtMillis = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before either view callback, so whatever an override reads from the
        // arguments is ready when createContentView runs.
        setupArguments();
    }

    /** Reads the overlay's arguments; an overlay that takes some overrides it. */
    protected void setupArguments() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (overlayView == null || (System.currentTimeMillis() - inflatedAtMillis) > 3 * AlarmManager.INTERVAL_HOUR) {
            // Clearing mainContainer makes onViewCreated build the content again into this fresh
            // layout.
            mainContainer = null;
            overlayView = inflater.inflate(R.layout.overlay, container, false);
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            Toolbar topBar = overlayView.findViewById(R.id.toolbar);
            activity.setSupportActionBar(topBar);
            ActionBar actBar = activity.getSupportActionBar();
            if (actBar != null) {
                actBar.setDisplayShowTitleEnabled(false);
                actBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        return overlayView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(logoView != null)
            logoView.setImageDrawable(null);
    }

    @Override
    public final void onViewCreated(View overlayView, Bundle savedInstanceState) {
        // A non-null mainContainer means the kept layout already holds its content, so nothing is
        // added a second time.
        if (mainContainer == null) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            mainContainer = overlayView.findViewById(R.id.overlay_container_main);
            LinearLayout rightContainer = overlayView.findViewById(R.id.overlay_container_right);

            topBar = mainContainer.findViewById(R.id.overlay_top_bar);
            if (topBar != null) {
                headLine = topBar.findViewById(R.id.headLine);
                logoView = topBar.findViewById(R.id.top_bar_logo);
            }

            // The returned view is added to mainContainer below, so it must not already have a
            // parent; ViewGroup.addView throws IllegalStateException in that case.
            View view = createContentView(inflater, (ViewGroup) overlayView, savedInstanceState);

            if (rightContainer != null) {
                rightContainer.setVisibility(View.GONE);
            }

            // Set overlay top bar data
            BaseBundle arguments = getArguments();

            if(logoView != null && arguments != null) {
                // A logo URL wins over title text when both arguments are present. headLine is
                // used without a null check, so a top bar that has the logo view must also contain
                // the headLine view.
                if(arguments.containsKey("TOP_BAR_LOGO_URL")) {
                    String url = arguments.getString("TOP_BAR_LOGO_URL");
                    logoView.setVisibility(View.VISIBLE);
                    headLine.setVisibility(View.INVISIBLE);
                    ImageLoader.loadUrl(logoView, url);
                } else if (arguments.containsKey("ARG_TOP_BAR_TITLE_TEXT")) {
                    logoView.setVisibility(View.GONE);
                    headLine.setText(arguments.getString("ARG_TOP_BAR_TITLE_TEXT"));
                    headLine.setVisibility(View.VISIBLE);
                }
            }
            // Set content view
            mainContainer.addView(view);
            transaction.commit();
        }
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
