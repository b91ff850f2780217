/*
 * newInstance puts the message into the arguments, so a recreated dialog still shows it;
 * onCreateDialog reads it back under the same key.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/** A modal notice: the message and an OK button. */
public final class NoticeDialogFragment extends AppDialogFragment {

    public static NoticeDialogFragment newInstance(String message) {
        NoticeDialogFragment fragment = new NoticeDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
