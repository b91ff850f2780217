/*
 * Builds an AlertDialog from the fragment's arguments; requireArguments throws when none were set.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/** An info dialog: the arguments' "text" with the "icon" (a drawable id) when it has one. */
public final class InfoDialogFragment extends AppDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("text"))
                .setPositiveButton(android.R.string.ok, null);
        // Zero, which is also the default for a missing key, means no icon is set.
        int icon = args.getInt("icon", 0);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        return builder.create();
    }
}
