package com.drataza.lvmediaplayer;

/**
 * Per-character display attributes, split into a foreground object and a background object. Both
 * are created in the constructor, so the getters never see null.
 */
public class LVSubtitleCharAttributes {
	/*
	 * We used 8 bits in order to define the transparency level of the
	 * subtitles. That will provide approximately 256 levels of transparency.
	 */

	/** Character Attributes for background. We use the transparent def */
	public static final char Transparency_Full = 0xff; // 8 bits value
	/**
	 * Transparency is an 8-bit level held in a char, from 0x00 (none) through 0x80 (about half) to
	 * 0xff (full).
	 */
	public static final char Transparency_None = 0x00; // 8 bits value

	/** Character Attributes for background. We use an approx of 50% */
	public static final char Transparency_Medium = 0x80; // 8 bits value

	/**
	 * Character Attributes for subtitles' Display mode.
	 * ----------------------------------------------------------
	 * DisplayMode_Caption_Off turns subtitles off. If subtitles off means that
	 * the user has indicated that subtitles are to be turned off, captions must
	 * be suppressed (e.g. closed caption receiver turn itself off). But if
	 * subtitles are on, then a caption off command must turn the on-screen
	 * display of captions off.
	 * ----------------------------------------------------------
	 * DisplayMode_Caption_On Subtitles once displayed, remain on-screen until
	 * an erase command is received
	 * ----------------------------------------------------------
	 * DisplayMode_Caption_On_Flash - On-screen caption will flash
	 * ----------------------------------------------------------
	 */
	public static final byte DisplayMode_Caption_Off = 0x00; // SUBTITLE OFF
	public static final byte DisplayMode_Caption_On = 0x01; // SUBTITLES ON
															// (ALWAYS ON
															// SCREEN)
	public static final byte DisplayMode_Caption_On_Flash = 0x02; // SUBTITLES
																	// FLASH ON
																	// AND OFF

	/**
	 * Character Attributes for subtitles fonts. Desired character attributes
	 * that can be used in combination to increase the distinguishing of
	 * subtitles.
	 * ----------------------------------------------------------
	 * FontStyle_None normal font style
	 * ----------------------------------------------------------
	 * FontStyle_Underline underline font style
	 * ----------------------------------------------------------
	 * FontStyle_Italic italics font style
	 * ----------------------------------------------------------
	 * FontStyle_Bold bold font style
	 * ----------------------------------------------------------
	 * FontStyle_Strikethrough Strikethrough font style
	 * ----------------------------------------------------------
	 */
	public static final byte FontStyle_None = 0x00;
	/**
	 * The font styles are separate bits, so they can be OR-ed together. For example, Italic|Bold
	 * gives 0x06.
	 */
	public static final byte FontStyle_Italic = 0x02;
	public static final byte FontStyle_Underline = 0x01;
	public static final byte FontStyle_Bold = 0x04;
	public static final byte FontStyle_Strikethrough = 0x08;

	private CharForegroundAttributes foregroundAttributes;
	private CharBackgroundAttributes backgroundAttributes;

	/**
	 * Set up foreground character attributes. Currently does nothing.
	 * 
	 * @param fontStyleMode
	 */
	public void setCharForegroundAttributes(byte fontStyleMode, int foreGroundColor, byte foreGroundDisplayMode) {
	}

	/**
	 * Set up char's background attributes. Currently does nothing.
	 */
	public void setCharBackgroundAttributes(byte backgroundColor, int backGroundDisplayMode,
			char backgroundTransperancyLevel) {
	}

	/**
	 * Initialize the LVSubtitleCharAttributes representing a single
	 * character in a LVSubtitle object.
	 * 
	 * @param foreGroundDisplayMode
	 * @param foreGroundColor
	 * @param foreGroundFontStyle
	 * @param backGroundDisplayMode
	 * @param backgroundColor
	 * @param backgroundTransperancyLevel
	 */
	public LVSubtitleCharAttributes(byte foreGroundDisplayMode, int foreGroundColor, byte foreGroundFontStyle,
			byte backGroundDisplayMode, int backgroundColor, char backgroundTransperancyLevel) {

		foregroundAttributes = new CharForegroundAttributes(foreGroundDisplayMode, foreGroundColor, foreGroundFontStyle);

		backgroundAttributes = new CharBackgroundAttributes(backGroundDisplayMode, backgroundColor, backgroundTransperancyLevel);

	}

	public int getBackgoundColor() {
		return backgroundAttributes.getColor();
	}

	public byte getBackgoundDisplayMode() {
		return backgroundAttributes.getDisplayMode();
	}

	public char getBackgoundTransparencyLevel() {
		return backgroundAttributes.getTransparencyLevel();
	}

	public int getForegroundColor() {
		return foregroundAttributes.getColor();
	}

	public byte getForegroundDisplayMode() {
		return foregroundAttributes.getDisplayMode();
	}

	public byte getForegroundFontStyle() {
		return foregroundAttributes.getFontStyle();
	}
}
