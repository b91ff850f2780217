/*
 * Shows a program serie's cover image and opens its synopsis when the view is clicked. setContent
 * stores the serie and builds a scaled cover URL from the program id and this view's layout width
 * and height. It then loads that URL through ImageLoader with an RGB_565 bitmap, a placeholder,
 * and optional decoration and badge transforms. The listener from getOnClickListener reuses the
 * stored serie and URL to open the synopsis with a shared-element transition, then notifies the
 * cover-selected listener.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import datamanager.models.Program;
import datamanager.models.ProgramSerie;

import dk.torletro.legacy.datamodels.Decorations;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;

import unnamed.BadgeDrawable;
import unnamed.DecorationTransform;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.PlayerFeatureFlags;
import unnamed.Session;

import yiuo.mobile.tv.R;

public class ProgramSeriePlayIconView extends AppCompatImageView {

    public interface CoverSelectedListener {
        void onCoverSelected();
    }

    private CoverSelectedListener coverSelectedListener = null;
    private ProgramSerie programSerie;
    /**
     * Scaled cover URL from the last setContent that had a program; it is passed on as the
     * synopsis cover and stays null until such a serie is set.
     */
    private String coverUrl;

    private static final String LOG_TAG = ProgramSeriePlayIconView.class.getSimpleName();

    public ProgramSeriePlayIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCoverSelectedListener(CoverSelectedListener coverSelectedListener) {
        this.coverSelectedListener = coverSelectedListener;
    }

    public void setContent(ProgramSerie programSerie) {
        if (programSerie == null) {
            return;
        }

        this.programSerie = programSerie;
        // A serie without a program is still stored, so a later click opens its synopsis, but no
        // image is requested and coverUrl keeps its earlier value.
        if (programSerie.getProgram() == null) return;

        // The requested image size is the pixel size in the layout params; SelectableProgramBlock
        // sets these to the cover metrics before it calls setContent.
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;

        Program program = programSerie.getProgram();
        this.coverUrl = program != null
                ? "https://scaled.tvimages.example/program/" + program.getId() + "?width=" + width + "&height=" + height
                : null;

        getContext();
        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but drops
        // alpha.
        ImageRequest imageRequest = ImageLoader.getInstance()
                .load(coverUrl)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.serie_placeholder);

        Decorations[] decorations = programSerie.getProgram().getDecorations();
        // Decorations are drawn only when the program has at least one, and the transform also
        // receives the cover URL.
        if (decorations.length > 0) {
            DecorationTransform decorationTransform = new DecorationTransform(decorations, coverUrl, getContext());
            imageRequest.transform(decorationTransform);
        }

        TVUniverseApplication context = getTVApplicationContext();
        Session channelInfoRepository = context.session;
        // The badge, built from the mobile icon and the only-at-home string, is added only when
        // the session is logged in, holds a subscription for the serie's channel, and that channel
        // is not restricted.
        if (channelInfoRepository.isLoggedIn() && channelInfoRepository.hasSubscription(programSerie.getChannel_id()) && !channelInfoRepository.isRestricted(programSerie.getChannel_id())) {
            final Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.site_ic_mobile_noway);
            BadgeDrawable badgeDrawable = new BadgeDrawable(this.getContext(), bitmap, this.getContext().getResources().getString(R.string.only_at_home));
            imageRequest.transform(badgeDrawable);
        }

        imageRequest.into(this, null);
    }

    /**
     * Returns null in the layout editor preview; SelectableProgramBlock installs the returned
     * listener as the whole item's click handler.
     */
    public View.OnClickListener getOnClickListener() {
        if (!isInEditMode()) {
            return v -> onPlayClicked(v);
        }

        return null;
    }

    private void onPlayClicked(View v) {
        PlayerFeatureFlags.Companion playerFeatureFlags = PlayerFeatureFlags.Companion;
        // With the restricted flag set, no synopsis opens, but the cover-selected listener below
        // is still notified.
        if (!playerFeatureFlags.getInstance().restricted) {
            // Pairs this view with the cover transition name, so the synopsis can animate the
            // cover image across screens.
            final Pair<View, String>[] transitionElements = new Pair[]{
                    Pair.create(this, getContext().getString(R.string.transition_image_cover_item))
            };

            final String coverUrl = this.coverUrl;
            String viewVariant = "N1";

            playerFeatureFlags.openSynopsis(
                    this.getContext(),
                    SynopsisContent.forProgramSerie(this.programSerie),
                    coverUrl,
                    false,
                    false,
                    viewVariant,
                    transitionElements);
        }
        if (this.coverSelectedListener != null) {
            this.coverSelectedListener.onCoverSelected();
        }
    }

    /**
     * The cast throws ClassCastException if the application object is not a TVUniverseApplication.
     */
    private TVUniverseApplication getTVApplicationContext() {
        return (TVUniverseApplication) getContext().getApplicationContext();
    }

}
