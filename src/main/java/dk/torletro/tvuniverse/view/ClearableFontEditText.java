/*
 * Turns an EditText into a field with a clear icon as its right compound drawable while it holds
 * text, where tapping that icon empties the field. The icon is set once from the current text, a
 * TextWatcher updates it on every change, and a touch listener detects taps over the icon. Only
 * the two constructors that take attributes install this behaviour.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.core.content.ContextCompat;

import yiuo.mobile.tv.R;

public class ClearableFontEditText extends AppCompatEditText {

    private static final String TAG = ClearableFontEditText.class.getSimpleName();

    public ClearableFontEditText(Context context) {
        super(context);
    }

    public ClearableFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearButton();
    }

    public ClearableFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearButton();
    }

    /**
     * Shows a clear icon at the right end while there is text; tapping it empties the text.
     */
    private void initClearButton() {
        final Drawable clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.edit_text_delete_btn_selector);
        // setCompoundDrawables uses the drawable's bounds as given, so without these bounds the
        // icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        final Drawable[] drawables = getCompoundDrawables();
        // Compound drawables are ordered left, top, right, bottom, so only the right slot changes
        // and the other three are kept.
        setCompoundDrawables(drawables[0], drawables[1],
                getText().toString().equals("") ? (Drawable) null : clearIcon, drawables[3]);


        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no icon showing, the touch is left entirely to the EditText.
                if (getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Example: a width of 400, right padding of 16 and icon width of 48 give 400 - 16
                // - 48 = 336, so a release at x > 336 clears the text. Returning false lets the
                // EditText still handle the touch.
                if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    setText("");
                    final Drawable[] drawables = getCompoundDrawables();
                    setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
                }
                return false;
            }
        });


        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final Drawable[] oldDrawables = getCompoundDrawables();
                // The right slot is recomputed on every change, showing the icon for any non-empty
                // text and removing it when the text becomes empty.
                setCompoundDrawables(null, null, null, null);
                setCompoundDrawables(oldDrawables[0],
                        oldDrawables[1],
                        ClearableFontEditText.this.getText().toString().equals("") ? null : clearIcon,
                        oldDrawables[3]
                );

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
