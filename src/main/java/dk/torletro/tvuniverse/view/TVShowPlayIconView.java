/*
 * Frame that inflates a layout holding one image view and loads a show's cover into it. The
 * constructors inflate the layout and keep the image view. setTvShow then builds a URL sized by
 * the cover metrics and asks the image loader for it in RGB_565 form. It adds a decoration overlay
 * when the show has decorations and delivers the result into that view. imageUrl keeps the last
 * URL requested.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dk.torletro.legacy.datamodels.Decorations;
import dk.torletro.legacy.datamodels.TvShow;
import dk.torletro.tvuniverse.metrics.CoverMetrics;

import unnamed.ImageRequest;
import unnamed.CoverUrlBuilder;
import unnamed.ImageLoader;
import unnamed.DecorationTransform;

import yiuo.mobile.tv.R;

public class TVShowPlayIconView extends FrameLayout {

	private ImageView logoView;
	private String imageUrl;

	public TVShowPlayIconView(Context context) {
		super(context);
		inflateLayout();
	}

	public TVShowPlayIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public TVShowPlayIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.tvshow_play_view, this, true);
		logoView = (ImageView) findViewById(R.id.movie_logo);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child comes from inflateLayout, which the constructors call. inflateLayout also
		// sets logoView, so it is set even when onFinishInflate never runs.
		logoView = (ImageView) findViewById(R.id.movie_logo);
	}

	public void setTvShow(TvShow tvShow, CoverMetrics specMetrics) {

		final Decorations[] decorations = tvShow.getDecorations();
		// A null or zero-length array counts as no decorations, so no transform is added.
		boolean decorationsList = decorations != null && decorations.length > 0;

		imageUrl=CoverUrlBuilder.buildUrl(specMetrics.coverWidth, specMetrics.coverHeight, tvShow,false);
		getContext();
		ImageRequest req = ImageLoader.getInstance().load(imageUrl);
		req.config(Bitmap.Config.RGB_565);
	    if(decorationsList){
	    // The transform gets the same URL as the request, along with the decorations.
	    DecorationTransform osd = new DecorationTransform(decorations,imageUrl,getContext());
	    req.transform(osd);
	    }
	    req.into(this.logoView, null);
	}

}
