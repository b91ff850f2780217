/*
 * Describes one selectable subtitle track: its name, language, type, subtype and whether it is
 * selected. Values are fixed at construction, and the name and language getters never return null.
 */
package com.drataza.lvmediaplayer;

public class LVSubtitleTrack {
	public static final byte SubType_Chapter = 0x01;
	public static final byte SubType_ClosedCaption = 0x03;
	public static final byte SubType_MediaDescription = 0x04;
	public static final byte SubType_Narrative = 0x02;
	public static final byte SubType_Unknown = 0x00;

	private String name = null;
	private String language = null;
	private int subtitleType = 0;
	private boolean selected = false;
	private int subtitleSubType = 0;

	/**
	 * The last argument becomes the track's subtype, as returned by getSubtitleSubType.
	 */
	public LVSubtitleTrack(String name, String language, int subtitleType, boolean selected, int selectedSubTitleSubType) {
		this.name = name;
		this.language = language;
		this.subtitleType = subtitleType;
		this.selected = selected;
		subtitleSubType = selectedSubTitleSubType;
	}

	public boolean IsSelected() {
		return this.selected;
	}

	public String getLanguage() {
		// A null language is reported as "default"; getName does the same for a null name.
		return (this.language != null ? this.language : "default");
	}

	public String getName() {
		return (this.name != null ? this.name : "default");

	}

	public int getSubtitleSubType() {
		return subtitleSubType;
	}

	public int getSubtitleType() {
		return subtitleType;
	}
}
