/*
 * Shows a TV program's image, with a URL built by ProgramImageUrlBuilder for the given size, and
 * creates click listeners that open the matching synopsis. setProgram first loads the URL plainly,
 * then sends a second request with placeholders and transforms. That request adds a badge with an
 * only-at-home label when the session reports the channel as not restricted, and adds program
 * decorations when any exist. createClickListener picks the live-channel or archive synopsis when
 * the listener is created, and both handlers then call the selected listener. The synopsis gets
 * the URL from the most recent setProgram.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;
import dk.torletro.tvuniverse.util.ProgramUtil;

import unnamed.BadgeDrawable;
import unnamed.CompositeTransform;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.PlayerFeatureFlags;
import unnamed.ProgramDecorationTransform;
import unnamed.ProgramImageUrlBuilder;

import yiuo.mobile.tv.R;

public class ProgramPlayIconView extends AppCompatImageView {
  private String imageUrl;
  private ProgramCoverSelectedListener coverSelectedListener = null;

  public ProgramPlayIconView(Context context) {
    super(context);
  }

  public ProgramPlayIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProgramPlayIconView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnCoverSelectedListener(ProgramCoverSelectedListener listener) {
    this.coverSelectedListener = listener;
  }

  public void setProgram(final TvProgram program, int width, int height) {

    imageUrl = ProgramImageUrlBuilder.build(width, height, program);

    ImageLoader.getInstance()
            .load(imageUrl)
            .config(Bitmap.Config.RGB_565)
            .into(this, null);

    BadgeDrawable badgeDrawable = null;
    // The badge is built only when isRestricted returns false for the program's channel.
    if (!((TVUniverseApplication) getContext().getApplicationContext())
            .session.isRestricted(program.getChannelId())) {

      Bitmap badge =
              BitmapFactory.decodeResource(getContext().getResources(), R.drawable.site_ic_mobile_noway);
      badgeDrawable = new BadgeDrawable(getContext(), badge, getContext().getResources()
              .getString(R.string.only_at_home));
    }

    final ImageRequest imageRequest =
            ImageLoader.getInstance()
                    .load(imageUrl)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.serie_placeholder)
                    .error(R.drawable.serie_placeholder);

    // Null or empty decorations mean no decoration transform is added.
    final boolean hasTransform = program.getDecorations() != null && program.getDecorations().size() > 0;
    if (badgeDrawable != null) {
      // With decorations, a composite of the badge and the decoration transform is added before
      // the badge transform. Without decorations, only the badge transform is added.
      if (hasTransform) {
        imageRequest.transform(new CompositeTransform(badgeDrawable,
                new ProgramDecorationTransform(program.getDecorations(), imageUrl, getContext())));
      }
      imageRequest.transform(badgeDrawable);
    } else {
      if (hasTransform) {
        imageRequest.transform(
                new ProgramDecorationTransform(program.getDecorations(), imageUrl, getContext()));
      }
    }
    imageRequest.into(this, null);
  }

  public final View.OnClickListener createClickListener(final TvProgram program) {
    // This view and the cover-item transition name are passed to openSynopsis as a single view and
    // name pair.
    final Pair<View, String>[] transitionNames = new Pair[]{Pair.create((View) ProgramPlayIconView.this, this.getContext().getString(R.string.transition_image_cover_item))};
    // Liveness is checked once, here. A listener created while a program is airing keeps opening
    // the channel synopsis after the program ends.
    if (ProgramUtil.isLive(program)) {
      return view -> openChannelSynopsis(program, transitionNames, view);
    }
    return view -> openProgramSynopsis(program, transitionNames, view);
  }

  private void openChannelSynopsis(TvProgram program, Pair<View, String>[] transitionNames, View view) {
    // When restricted, nothing opens, but the selected listener below still runs.
    if (!PlayerFeatureFlags.Companion.getInstance().restricted) {
        PlayerFeatureFlags.Companion.openSynopsis(this.getContext(), SynopsisContent.forLiveTv(program.getChannelId()), this.imageUrl, false, false, "N1", transitionNames);
    }

    if (this.coverSelectedListener != null) {
        this.coverSelectedListener.onCoverSelected();
    }

  }

  private void openProgramSynopsis(TvProgram program, Pair<View, String>[] transitionNames, View view) {

    if (!PlayerFeatureFlags.Companion.getInstance().restricted) {
        // Opens the archive synopsis by program id, whereas the live case opens it by channel id.
        PlayerFeatureFlags.Companion.openSynopsis(this.getContext(), SynopsisContent.forArchive(program.getId()), this.imageUrl, false, false, "N1", transitionNames);
    }

    if (this.coverSelectedListener != null) {
        this.coverSelectedListener.onCoverSelected();
    }

  }

  public interface ProgramCoverSelectedListener {

    void onCoverSelected();
  }
}
