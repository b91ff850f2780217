/*
 * Picks an item's image URL and has ApiManager turn it into a URL scaled to the given size.
 */
package unnamed;

import dk.torletro.legacy.datamodels.Item;

/** The image host's URL of an item's cover (or, with backdrop, its backdrop) scaled to a cover's size. */
public final class CoverUrlBuilder {
    private CoverUrlBuilder() {
    }

    public static String buildUrl(int width, int height, Item item, boolean backdrop) {
        // The backdrop is used only when it is asked for and present; otherwise coverPrefix is
        // joined to the medium cover URL.
        String url = backdrop && item.getBackdropUrl() != null
                ? item.getBackdropUrl()
                : item.getCoverPrefix() + item.getCovers().mediumUrl;
        return ApiManager.getCompressedUrl(url, width, height);
    }
}
