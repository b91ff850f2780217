package unnamed

import androidx.fragment.app.Fragment

/**
 * The panel that FragmentEventHandler places in the player screen's contentContainer, under the
 * stream. Its layout and binding (`fragment_content_info`, `FragmentContentInfoBindingImpl`) stand
 * nowhere, so it shows nothing.
 */
class ContentFragment : Fragment()
