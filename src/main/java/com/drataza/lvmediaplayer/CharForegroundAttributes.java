/*
 * An immutable value: the foreground's display mode, colour and font-style bits are fixed by the
 * constructor and read back unchanged through the getters.
 */
package com.drataza.lvmediaplayer;

/** A subtitle character's foreground: display mode, colour and font style (LVSubtitleCharAttributes' bits). */
final class CharForegroundAttributes {
    private final byte displayMode;
    private final int color;
    /**
     * One byte, so at most eight style bits.
     */
    private final byte fontStyle;

    CharForegroundAttributes(byte displayMode, int color, byte fontStyle) {
        this.displayMode = displayMode;
        this.color = color;
        this.fontStyle = fontStyle;
    }

    byte getDisplayMode() {
        return displayMode;
    }

    int getColor() {
        return color;
    }

    byte getFontStyle() {
        return fontStyle;
    }
}
