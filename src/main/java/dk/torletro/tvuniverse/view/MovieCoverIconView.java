/*
 * Image view that loads an Item's cover through ImageLoader, drawing the item's decorations onto
 * it with a DecorationTransform, and keeps the built URL for getUrl. The selected-cover listener
 * is stored here, but MovieCoverIconViewClosure calls it by reading this package-visible field.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import dk.torletro.legacy.datamodels.Decorations;
import dk.torletro.legacy.datamodels.Item;
import dk.torletro.tvuniverse.metrics.CoverMetrics;

import unnamed.DecorationTransform;
import unnamed.ImageLoader;

import yiuo.mobile.tv.R;

public class MovieCoverIconView extends AppCompatImageView {
  private String coverUrl;
  CoverSelectedListener coverSelectedListener = null;

  public MovieCoverIconView(Context context) {
    super(context);
  }

  public MovieCoverIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MovieCoverIconView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnCoverSelectedListener(CoverSelectedListener listener) {
    this.coverSelectedListener = listener;
  }

  public synchronized void setProgram(Item item, CoverMetrics coverMetrics) {
    // A null item leaves the current image and URL as they are.
    if(item == null){
      return;
    }
    final Decorations[] decorations = item.getDecorations();
    // Covers wider than 195 use bigUrl and all others use largeUrl. A width of 200 picks bigUrl,
    // while 195 picks largeUrl.
    String imageUrl = coverMetrics.coverWidth > 195 ? item.getCovers().bigUrl : item.getCovers().largeUrl;
    this.coverUrl = item.getCoverPrefix() + imageUrl;

    final ImageLoader imageLoader = ImageLoader.getInstance();

    // RGB_565 stores no alpha channel. The movie placeholder is shown while the image loads and
    // also when loading fails.
    imageLoader.load(coverUrl)
               .config(Bitmap.Config.RGB_565)
               .transform(new DecorationTransform(decorations, coverUrl, getContext()))
               .placeholder(R.drawable.movie_placeholder)
               .error(R.drawable.movie_placeholder)
               .into(this, null);
  }

  public String getUrl() {
    return coverUrl;
  }

  public interface CoverSelectedListener {
    void onCoverSelected();
  }
}
