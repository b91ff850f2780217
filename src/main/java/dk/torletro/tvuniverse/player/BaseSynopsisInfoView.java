/*
 * Base for synopsis side views: it keeps the current SynopsisState, listens on the presenter event
 * bus while attached to a window, and manages a favorite toggle. The receiver is registered on
 * attach and unregistered on detach, so events arrive only while the view is attached. A
 * synopsisState event stores the new state, refreshes the favorite button and calls the subclass's
 * bindContent(); an updateMyPageFavorite event only refreshes the favorite button. Subclasses
 * build their layout in setupViews() and must call setUpFavoriteButton() there, because the
 * favorite refresh uses the button.
 */
package dk.torletro.tvuniverse.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.view.FavoriteButton;

import java.io.Serializable;

import unnamed.ErrorReporter;
import unnamed.MovieRelatedFragment;
import unnamed.PresenterEventBus;

import yiuo.mobile.tv.R;

public abstract class BaseSynopsisInfoView extends LinearLayout {
    private static final String TAG = BaseSynopsisInfoView.class.getName();
    /**
     * Only these two presenter events are delivered to the receiver while it is registered.
     */
    private static final SynopsisPresenter.Event[] subscribedEvents = {SynopsisPresenter.Event.synopsisState,
            SynopsisPresenter.Event.updateMyPageFavorite};
    private final SynopsisReceiver receiver = new SynopsisReceiver();
    protected FavoriteButton favoriteButton;
    protected TextView titleView;
    protected TextView descriptionView;
    protected MovieRelatedFragment fragment;
    protected SynopsisState synopsisState;
    /**
     * This need to be set for the tracking.
     */
    private String entryPoint;
    private boolean relatedContent;

    public BaseSynopsisInfoView(Context context, AttributeSet attrs) {
        // The theme resource is passed as the default-style attribute. setupViews() runs inside
        // this base constructor, before the subclass's field initializers; a subclass field
        // assigned in setupViews() must have no initializer of its own, or the initializer
        // overwrites it once this constructor returns.
        super(context, attrs, R.style.AppTheme);
        setupViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PresenterEventBus.register(getContext(), SynopsisPresenter.class, receiver, subscribedEvents);
    }

    protected void setUpFavoriteButton(int newFavoriteButton) {
        this.favoriteButton = (FavoriteButton) findViewById(newFavoriteButton);
        this.favoriteButton.setListener(new FavoriteButton.FavoritePressedListener() {
            @Override
            public void favoritePressed() {
                // State, entry point and related flag are read at press time, not when the
                // listener is set up.
                TVUniverseApplication.getInstance().getFavoritesManager().toggleFavorite(synopsisState, entryPoint, relatedContent);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PresenterEventBus.unregister(getContext(), receiver);
    }

    protected abstract void setupViews();

    public abstract void bindContent();

    public void setSynopsisState(SynopsisState newSynopsisState) {
        this.synopsisState = newSynopsisState;
        // A null state is stored but not bound; it is reported, and later favorite refresh events
        // are skipped until a non-null state arrives.
        if (this.synopsisState != null) {
            updateFavoriteButton();
            bindContent();
        } else {
            ErrorReporter.reportError("synopsisState is null");
        }
    }

    private void updateFavoriteButton() {
        // Unavailable content hides the button entirely instead of showing it unchecked.
        if (synopsisState.isAvailable()) {
            this.favoriteButton.setVisibility(VISIBLE);
            this.favoriteButton.setChecked(TVUniverseApplication.getInstance().getFavoritesManager().isFavorite(synopsisState));
        } else {
            this.favoriteButton.setVisibility(GONE);
        }
    }

    public void setFragment(MovieRelatedFragment fragment) {
        this.fragment = fragment;
    }

    public MovieRelatedFragment getFragment() {
        return fragment;
    }

    public void setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public void setRelatedContent(boolean related) {
        this.relatedContent = related;
    }

    public boolean getRelatedContent() {
        return relatedContent;
    }

    public String getEntryPoint() {
        return entryPoint;
    }

    final class SynopsisReceiver extends PresenterReceiver {
        public SynopsisReceiver() {
            super(SynopsisPresenter.Event.class);
        }

        @Override
        public void onEvent(Enum event, Serializable extra) {
            SynopsisPresenter.Event eventType = (SynopsisPresenter.Event) event;
            switch (eventType) {
                case synopsisState:
                    setSynopsisState((SynopsisState) extra);
                    break;
                case updateMyPageFavorite:
                    if (synopsisState != null) {
                        updateFavoriteButton();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
