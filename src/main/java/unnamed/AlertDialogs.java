/*
 * Collects an alert's texts and listeners in a public Params object and turns them into an
 * AppCompat AlertDialog on create(). Each setter fills Params and returns the builder for
 * chaining. create() copies the title and message and adds each button only when its text is set,
 * and show() creates and shows in one step. The title and the negative button have no setter, so
 * callers set them on params directly.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert builder: its texts and buttons stand in {@link #params}, which callers may also
 * set directly, and {@link Builder#create()} makes an AppCompat alert dialog from them.
 */
public final class AlertDialogs {

    private AlertDialogs() {}

    /** What the dialog shows; the builder's setters fill it. */
    public static final class Params {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;

        /**
         * Package-private, so only a Builder creates Params; its context serves every resource
         * lookup the setters make.
         */
        Params(Context context) {
            this.context = context;
        }
    }

    public static final class Builder {
        public final Params params;
        /**
         * Passed unchanged to AlertDialog.Builder as the dialog's theme.
         */
        private final int themeResId;

        public Builder(Context context, int themeResId) {
            this.params = new Params(context);
            this.themeResId = themeResId;
        }

        public Builder setMessage(int messageId) {
            // Resolves the resource at once with getText, which keeps styled text. An unknown id
            // throws Resources.NotFoundException here, not later in create().
            params.message = params.context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        /** The one button of a one-button alert (OK). */
        public Builder setButtonListener(DialogInterface.OnClickListener listener) {
            // The button text is always the platform's OK string; the caller sets only the
            // listener.
            params.positiveButtonText = params.context.getText(android.R.string.ok);
            params.positiveButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            // Every call builds a new dialog from the params as they stand at that moment, so
            // changes made after one create() show up in the next.
            AlertDialog.Builder builder = new AlertDialog.Builder(params.context, themeResId)
                    .setTitle(params.title)
                    .setMessage(params.message);
            // A button whose text is null is left out, even when a listener was set for it.
            if (params.positiveButtonText != null) {
                builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
            }
            if (params.negativeButtonText != null) {
                builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
            }
            return builder.create();
        }

        /**
         * Returns the dialog that is already showing, so the caller can dismiss it later.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
