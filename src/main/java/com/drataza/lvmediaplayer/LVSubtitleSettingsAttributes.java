package com.drataza.lvmediaplayer;

/**
 * The display settings of a WEBVTT or DVB subtitle (region, position). LVSubtitle keeps one but
 * no constructor sets it, so none is ever read.
 */
public class LVSubtitleSettingsAttributes {
}
