/*
 * Produces a ListItem for a LottieDrawable and the layer argument given with it.
 */
package unnamed;

public interface LayerContentFactory
{
    ListItem createContent(final LottieDrawable drawable, final com.airbnb.lottie.model.layer.a layer);
}
