/*
 * Reports the error first, then shows only the header as a long toast; the error's own text is not
 * shown.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows an error to the user (its header, as a toast) and reports the exception. */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static void showError(Context context, String header, Throwable error) {
        ErrorReporter.report(error);
        ToastHelper.show(context, header, Toast.LENGTH_LONG);
    }
}
