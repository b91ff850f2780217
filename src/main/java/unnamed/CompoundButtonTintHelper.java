/*
 * Reads button-drawable and tint attributes for a CompoundButton from XML and style, and reapplies
 * stored tint settings to the button's drawable. loadFromAttributes resolves a drawable reference,
 * then passes any tint list and mode to CompoundButtonTints. applyButtonTint works only from the
 * public fields on this object, and does nothing while both has-flags are false.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class CompoundButtonTintHelper {

    public final CompoundButton compoundButton;

    public ColorStateList buttonTintList = null;

    public PorterDuff.Mode buttonTintMode = null;

    /**
     * These flags gate applyButtonTint: a tint list or mode is applied only when its flag is true,
     * so a true flag with a null value still passes null to the drawable.
     */
    public boolean hasButtonTintList = false;

    public boolean hasButtonTintMode = false;

    public boolean hasButtonTint;

    public CompoundButtonTintHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    public final void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonDrawables.getButtonDrawable(compoundButton);
        if (buttonDrawable != null && (hasButtonTintList || hasButtonTintMode)) {
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other drawables loaded from the same resource.
            buttonDrawable = buttonDrawable.mutate();

            if (hasButtonTintList) {
                DrawableTints.setTintList(buttonDrawable, buttonTintList);
            }

            if (hasButtonTintMode) {
                DrawableTints.setTintMode(buttonDrawable, buttonTintMode);
            }

            // A stateful drawable is given the button's current drawable state so it matches the
            // button after tinting.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(compoundButton.getDrawableState());
            }

            // Setting the drawable back makes the mutated, tinted copy the one the button draws.
            compoundButton.setButtonDrawable(buttonDrawable);
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {

        Context context = compoundButton.getContext();
        int[] attrs2 = StyleableAttrs3.COMPOUND_BUTTON_ATTRS;;
        // The wrapper must be recycled, which the finally block below does on every path,
        // including when a lookup throws.
        TypedArrayHelper attributes = TypedArrayHelper.obtain(context, attrs, attrs2, defStyleAttr);
        TypedArray typedArray = attributes.typedArray;
        ViewCompatStyle.saveAttributeDataForStyleable(
                compoundButton,
                this.compoundButton.getContext(),
                attrs2,
                attrs,
                attributes.typedArray,
                defStyleAttr,
                0
        );
        try {
            // Index 1 is tried first; index 0 is read only if index 1 is absent, resolves to
            // resource id 0, or names a resource that throws NotFoundException.
            boolean buttonCompatLoaded = false;
            if (typedArray.hasValue(1)) {
                int resourceId =
                        typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(
                                ResourceDrawables.getDrawable(compoundButton.getContext(), resourceId));
                        buttonCompatLoaded = true;
                    } catch (Resources.NotFoundException nfe) {
                        // Reference could not be found, fallback below.
                    }
                }
            }
            if (!buttonCompatLoaded && typedArray.hasValue(0)) {
                int resourceId =
                        typedArray.getResourceId(0, 0);
                if (resourceId != 0) {
                    compoundButton.setButtonDrawable(
                            ResourceDrawables.getDrawable(compoundButton.getContext(), resourceId));
                }
            }

            if (typedArray.hasValue(2)) {

                // If the attribute exists, always attempt to load it
                ColorStateList tint = attributes.getColorStateList(2);
                CompoundButtonTints.setButtonTintList(compoundButton, tint);
            }

            if (typedArray.hasValue(3)) {
                // parseTintMode gets the stored int, or -1 when the attribute yields none, with
                // null as its second argument.
                int buttonTintMode = typedArray.getInt(
                        3,
                        -1
                );
                CompoundButtonTints.setButtonTintMode(
                        compoundButton,
                        TintModes.parseTintMode(buttonTintMode, null)
                );
            }
        } finally {
            attributes.recycle();
        }
    }
}
