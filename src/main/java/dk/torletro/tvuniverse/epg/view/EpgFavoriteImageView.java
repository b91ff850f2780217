/*
 * Shows a favorite icon only when the program's series channel id is in the local favorite cache,
 * and hides it otherwise. The check runs when a program is set and again on each favoritesUpdated
 * event while the view is attached to a window.
 */
package dk.torletro.tvuniverse.epg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import dk.soltanex.epg.models.TvProgram;
import dk.torletro.base.presenter.PresenterReceiver;

import java.io.Serializable;

import org.koin.java.KoinJavaComponent;

import dk.soltanex.favorite.domain.Favorite;
import unnamed.LocalFavoriteCache;
import unnamed.ImageLoaderFactory;

public class EpgFavoriteImageView extends AppCompatImageView {

    public TvProgram program;
    /**
     * This is a Koin lazy handle that is cast to kotlin.Lazy when used.
     */
    public final Object favoritesStore = KoinJavaComponent.inject(LocalFavoriteCache.class);
    public final FavoritesUpdateReceiver favoritesReceiver = new FavoritesUpdateReceiver();

    public EpgFavoriteImageView(Context context) {
        super(context);
    }

    public EpgFavoriteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateVisibility() {
        // Before a program is set, visibility stays as the layout defined it.
        if (this.program == null) {
            return;
        }

        // blockingFirst blocks the calling thread until the cache emits its first set. The match
        // relies on equality of a Favorite built from the id as a string.
        if (((LocalFavoriteCache) ((kotlin.Lazy) this.favoritesStore).getValue()).observeAll().blockingFirst().contains(new Favorite(String.valueOf(this.program.getSeriesChannelId())))) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so updates reach only attached views.
        ImageLoaderFactory.register(this.getContext(), EpgPresenter.class, this.favoritesReceiver, new EpgPresenter.Event[]{EpgPresenter.Event.favoritesUpdated});
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImageLoaderFactory.unregister(this.getContext(), this.favoritesReceiver);
    }

    public void setProgram(TvProgram program) {
        this.program = program;
        this.updateVisibility();
    }

    public final class FavoritesUpdateReceiver extends PresenterReceiver<EpgPresenter.Event> {
        public FavoritesUpdateReceiver() {
            super(EpgPresenter.Event.class);
        }

        @Override
        public final void onEvent(EpgPresenter.Event event, Serializable data) {
            EpgPresenter.Event type = event;
            // Only favoritesUpdated triggers a recheck, and other events are ignored.
            switch(type) {
                case favoritesUpdated:
                    EpgFavoriteImageView.this.updateVisibility();
            }

        }
    }
}
