/*
 * Shows a centred loading spinner or a retry prompt in place of registered content views, and
 * switches between three states. showLoading, showContent and showTryAgain each set the loading
 * flag, this view's own visibility, the visibility of the swap views and the enabled state of the
 * toggle views. Each also calls setTryAgainVisible, which picks the inner children that show. Swap
 * views are hidden whenever this component shows and are made visible again by showContent. A tap
 * on the inflated retry text is forwarded to the registered TryAgainListener, if one is set.
 */
package dk.torletro.tvuniverse.channelshop.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yiuo.mobile.tv.R;

public class LoadingAndConnectionRetryComponentView extends LinearLayout {

    /**
     * Only showLoading sets this to true; showContent and showTryAgain both clear it.
     */
    boolean loading = false;
    TextView explanationView;
    ProgressBar progressBar;
    TextView tryAgainButton;
    List<View> swapViews = new ArrayList<>();
    List<View> toggleViews = new ArrayList<>();
    TryAgainListener tryAgainListener;
    public boolean enabled = false;
    /** True while the try again button and the explanation show (set by setTryAgainVisible). */
    public boolean isInConnectionFailureMode = false;
    /**
     * Defaults to black; the attribute-taking constructors overwrite it from android:textColor
     * before initViews reads it.
     */
    int textColor = Color.BLACK;

    public LoadingAndConnectionRetryComponentView(Context context) {
        super(context);
        // Skips loadTextColor, so the explanation text keeps the default black.
        initViews();
    }

    public LoadingAndConnectionRetryComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews, which copies textColor onto the explanation text only once;
        // loading the colour afterwards would not recolour anything.
        loadTextColor(attrs);
        initViews();
    }

    public LoadingAndConnectionRetryComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTextColor(attrs);
        initViews();
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        // Inflated with attachToRoot false so the root can be added explicitly at the end; the
        // three children are looked up on that root before it is attached.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.channelshop_component_loading_and_connection_retry, this, false);

        progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        explanationView = (TextView) inflate.findViewById(R.id.explanationText);
        tryAgainButton = (TextView) inflate.findViewById(R.id.tryAgainButton);

        explanationView.setTextColor(this.textColor);
        tryAgainButton.setEnabled(true);
        tryAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored instead of throwing.
                if (tryAgainListener != null) {
                    tryAgainListener.onTryAgain();
                }
            }
        });

        addView(inflate);
    }

    public final void addToggleViews(View... toggleViews) {
        // Views can be added across several calls; null entries are kept in the list and skipped
        // when toggled.
        Collections.addAll(this.toggleViews, toggleViews);
    }

    public final boolean isLoading() {
        return loading;
    }

    private void loadTextColor(AttributeSet attrs) {
        // Single-entry attribute array, so the colour sits at index 0 of the TypedArray.
        int[] attrsArray = { android.R.attr.textColor /* 0 */};
        TypedArray array = getContext().obtainStyledAttributes(attrs, attrsArray);
        textColor = array.getColor(0 /* index */, Color.BLACK /* default value */);
        // The TypedArray must be recycled once the value has been read.
        array.recycle();
    }

    public void setTryAgainListener(TryAgainListener listener) {
        this.tryAgainListener = listener;
        assert this.tryAgainListener != null;
    }

    public final void showLoading() {
        loading = true;
        setVisibility(View.VISIBLE);
        setSwapViewsVisible(View.GONE);
        // Toggle views are disabled only in the loading state; the other two states both re-enable
        // them.
        setTogglesEnabled(false);
        setTryAgainVisible(false);
    }

    public final void showContent() {
        loading = false;
        setVisibility(View.GONE);
        setSwapViewsVisible(View.VISIBLE);
        setTogglesEnabled(true);
        setTryAgainVisible(false);
    }

    /**
     * Keeps the component visible with the swap views hidden, like loading, but leaves the toggles
     * enabled so the user can act while the retry prompt shows.
     */
    public final void showTryAgain() {
        loading = false;
        setVisibility(View.VISIBLE);
        setSwapViewsVisible(View.GONE);
        setTogglesEnabled(true);
        setTryAgainVisible(true);
    }

    private void setTogglesEnabled(boolean enabled) {
        for (View swap : toggleViews) {
            // Null entries are skipped.
            if (swap != null) {
                swap.setEnabled(enabled);
            }
        }
    }

    private void setSwapViewsVisible(int visibility) {
        for (View swap : swapViews) {
            if (swap != null) {
                swap.setVisibility(visibility);
            }
        }
    }

    /**
     * Can be used to pass views to be toggled by this view.
     *
     * @param swap The view to hide/show. It is hidden while this component is shown and shown again with the content.
     */
    public final void addSwapView(View swap) {
        this.swapViews.add(swap);
    }

    /**
     * Shows either only the loading wheel, or the try again button and an explanation.
     *
     * @param visibility {@code false} for only loading, {@code true} for try again and a retry message
     */
    public void setTryAgainVisible(boolean visibility) {
        isInConnectionFailureMode = visibility;
        if (visibility) {
            explanationView.setVisibility(VISIBLE);
            tryAgainButton.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
        else {
            explanationView.setVisibility(GONE);
            tryAgainButton.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    public interface TryAgainListener {
        void onTryAgain();
    }
}
