/*
 * An input filter that passes text typed into a TextView through EmojiCompat. Its behaviour
 * depends on the value returned by b(). Value 1 returns the result of f on the new text. Values 0
 * and 3 return the text unchanged and register an EmojiLoadCallback through g. Once initialization
 * is reported, the callback posts itself to the view's handler, and then runs f over the whole
 * text and rewrites it, keeping the selection.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiCompatInputFilter implements InputFilter {
    /**
     * This is created lazily on the first filter call that reaches g, and reused afterwards, so
     * later calls register the same callback object.
     */
    public EmojiLoadCallback emojiWatcher;
    public final TextView textView;

    /** Re-runs emoji processing on the text view once emoji loading has finished. */
    public static final class EmojiLoadCallback extends EmojiCompat.InitCallback implements Runnable {
        /**
         * Weak references let the view and filter be collected while the callback is still
         * registered; run and onInitialized quietly stop when either is gone.
         */
        public final WeakReference viewRef;
        public final WeakReference filterRef;

        public EmojiLoadCallback(TextView textView, EmojiCompatInputFilter emojiCompatInputFilter) {
            this.viewRef = new WeakReference<>(textView);
            this.filterRef = new WeakReference<>(emojiCompatInputFilter);
        }

        @Override // androidx.emoji2.text.EmojiCompat.InitCallback
        public final void onInitialized() {
            View textView = (TextView) this.viewRef.get();
            if (textView == null) {
                return;
            }
            // Posting to the view's own handler makes run execute on that view's thread; a view
            // with no handler gets no rewrite.
            Handler handler = textView.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            TextView textView = (TextView) this.viewRef.get();
            InputFilter inputFilter = (InputFilter) this.filterRef.get();
            if (inputFilter != null && textView != null) {
                InputFilter[] filters = textView.getFilters();
                if (filters != null) {
                    for (int i = 0; i < filters.length; i++) {
                        // The rewrite happens only if this exact filter instance, compared by
                        // identity, is still installed and the view is attached to a window.
                        if (filters[i] == inputFilter) {
                            if (textView.isAttachedToWindow()) {
                                CharSequence input = textView.getText();
                                EmojiCompat a = EmojiCompat.get();
                                int length;
                                // Null text is treated as length 0 and still passed to f.
                                if (input == null) {
                                    length = 0;
                                } else {
                                    length = input.length();
                                }
                                CharSequence e = a.f(0, length, 0, input);
                                // When f returns the same object, nothing is set, avoiding a
                                // needless setText.
                                if (input == e) {
                                    return;
                                }
                                // The selection is read from the processed text before setText and
                                // reapplied afterwards, since -1 marks a missing end. For example,
                                // start 3 and end -1 places the cursor at 3.
                                int selectionStart2 = Selection.getSelectionStart(e);
                                int selectionEnd2 = Selection.getSelectionEnd(e);
                                textView.setText(e);
                                if (e instanceof Spannable) {
                                    Spannable spannable = (Spannable) e;
                                    if (selectionStart2 >= 0 && selectionEnd2 >= 0) {
                                        Selection.setSelection(spannable, selectionStart2, selectionEnd2);
                                    } else if (selectionStart2 >= 0) {
                                        Selection.setSelection(spannable, selectionStart2);
                                    } else if (selectionEnd2 >= 0) {
                                        Selection.setSelection(spannable, selectionEnd2);
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    public EmojiCompatInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        TextView textView = this.textView;
        // In edit mode the text is returned untouched, without calling EmojiCompat.
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int b = EmojiCompat.get().b();
        if (b != 0) {
            if (b == 1) {
                // The case skipped here is an empty destination with offsets 0 and 0 and a source
                // that is the view's own current text object; null sources are also returned as
                // they are.
                if ((i4 != 0 || i3 != 0 || spanned.length() != 0 || charSequence != textView.getText()) && charSequence != null) {
                    // The source is trimmed to the inserted range first; for example, with i=2 and
                    // i2=5 on "abcdef", "cde" is processed.
                    if (i != 0 || i2 != charSequence.length()) {
                        charSequence = charSequence.subSequence(i, i2);
                    }
                    charSequence = EmojiCompat.get().f(0, charSequence.length(), 0, charSequence);
                }
                return charSequence;
            }
            // Values other than 0, 1 and 3 return the text unchanged and register nothing.
            if (b != 3) {
                return charSequence;
            }
        }
        // Still loading: process the text again once loading completes.
        EmojiCompat a = EmojiCompat.get();
        if (this.emojiWatcher == null) {
            this.emojiWatcher = new EmojiLoadCallback(textView, this);
        }
        a.g(this.emojiWatcher);
        return charSequence;
    }
}
