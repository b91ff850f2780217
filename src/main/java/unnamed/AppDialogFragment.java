package unnamed;

import androidx.fragment.app.DialogFragment;

/** The base of the older screens' dialogs (notice, info, progress). */
public abstract class AppDialogFragment extends DialogFragment {
}
