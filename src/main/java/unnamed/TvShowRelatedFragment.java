package unnamed;

/** The older synopsis screen's related-content fragment for a TV show (its seasons and episodes). */
public class TvShowRelatedFragment extends BasePlayerFragment {
}
