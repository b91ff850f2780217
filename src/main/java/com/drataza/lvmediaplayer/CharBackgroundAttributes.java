/*
 * An immutable value: the background's display mode, colour and transparency level are fixed by
 * the constructor and read back unchanged through the getters.
 */
package com.drataza.lvmediaplayer;

/** A subtitle character's background: display mode, colour and transparency level. */
final class CharBackgroundAttributes {
    private final byte displayMode;
    private final int color;
    /**
     * A char, so the level can hold 0 to 65535.
     */
    private final char transparencyLevel;

    CharBackgroundAttributes(byte displayMode, int color, char transparencyLevel) {
        this.displayMode = displayMode;
        this.color = color;
        this.transparencyLevel = transparencyLevel;
    }

    byte getDisplayMode() {
        return displayMode;
    }

    int getColor() {
        return color;
    }

    char getTransparencyLevel() {
        return transparencyLevel;
    }
}
