/*
 * Exposes a subtitle region by two corner points, (positionX1, positionY1) and (positionX2,
 * positionY2), through getters only.
 */
package com.drataza.lvmediaplayer;

/**
 * The display settings of a WEBVTT or DVB subtitle (region, position): a DVB bitmap's region from
 * (X1, Y1) to (X2, Y2), in pixels, which the video view reads. LVSubtitle keeps one but no
 * constructor sets it, so none is ever read.
 */
public class LVSubtitleSettingsAttributes {
    /**
     * Private, and the class has no setter, so other code can only read the corners.
     */
    private int positionX1;
    private int positionY1;
    private int positionX2;
    private int positionY2;

    public int getPositionX1() {
        return positionX1;
    }

    public int getPositionY1() {
        return positionY1;
    }

    public int getPositionX2() {
        return positionX2;
    }

    public int getPositionY2() {
        return positionY2;
    }
}
