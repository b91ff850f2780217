/*
 * Holds a TextView and a TextClassifier, with a helper that looks up the system classifier for a
 * view.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {

    public TextView textView;

    public TextClassifier textClassifier;

    public static final class TextClassifierApi {
        public static TextClassifier obtainTextClassifier(TextView textView) {
            TextClassificationManager systemService = textView.getContext().getSystemService(TextClassificationManager.class);
            // When the view's context has no TextClassificationManager, TextClassifier.NO_OP is
            // returned, so callers get a classifier rather than null in that case.
            return systemService != null ? systemService.getTextClassifier() : TextClassifier.NO_OP;
        }
    }
}
