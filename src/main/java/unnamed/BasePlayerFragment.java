package unnamed;

import androidx.fragment.app.Fragment;

/** The base of the older synopsis screen's fragments (the player and the related-content lists). */
public abstract class BasePlayerFragment extends Fragment {
}
