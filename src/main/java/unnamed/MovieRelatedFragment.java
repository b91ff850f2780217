package unnamed;

/**
 * The older synopsis screen's related-content fragment for a movie; the synopsis info views keep it
 * (setFragment/getFragment).
 */
public class MovieRelatedFragment extends BasePlayerFragment {
}
