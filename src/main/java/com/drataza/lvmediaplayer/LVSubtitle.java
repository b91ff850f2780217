/*
 * Holds one subtitle cue: its text, character format, subtitle type and optional per-character and
 * settings attributes. It renders that text either as an HTML paragraph or as plain text with runs
 * of spaces kept. Both constructors set the type to Type_Unknown, and nothing shown changes it.
 */
package com.drataza.lvmediaplayer;

import android.text.Html;

import java.io.UnsupportedEncodingException;

public class LVSubtitle {
    private static final String TAG = "LVSubtitle";

    public static final byte Format_ASCII = 1;
    public static final byte Format_UTF8 = 2;
    public static final byte Format_UTF16 = 3;
    public static final byte Format_Unknown = 0;
    public static final byte Type_CC_CEA608 = 2;

    /**
     * Constants for Subtitle Type.
     */
    public static final byte Type_DVB = 5;
    public static final byte Type_SMPTE = 4;
    public static final byte Type_SUB_FILE = 1;
    public static final byte Type_TTML = 6;
    public static final byte Type_Unknown = 0;
    public static final byte Type_WEBVTT = 3;

    private String mText;
    private byte[] mRAWText;
    private int mSubtitleFormat;
    private int mSubType;
    private LVSubtitleCharAttributes[] mSubCharArrayAttributes;
    private LVSubtitleSettingsAttributes mSubSettingsAttributes;

    private boolean mbMustBeDisplayed;

    public LVSubtitle(String text) {
        mText = text;
        mSubType = Type_Unknown;
        mSubtitleFormat = Type_Unknown;
        mSubCharArrayAttributes = null;
        mSubSettingsAttributes = null;
        mbMustBeDisplayed = false;
    }

    /**
     * The attribute array is stored as passed in, so later changes the caller makes to it show
     * through getCharArrayAttributes.
     */
    public LVSubtitle(String text, LVSubtitleCharAttributes[] Attributes, int format) {
        mText = text;

        mSubType = Type_Unknown;
        mSubtitleFormat = format;

        mSubCharArrayAttributes = Attributes;

        mSubSettingsAttributes = null;
        mbMustBeDisplayed = false;
    }

    public LVSubtitleCharAttributes[] getCharArrayAttributes() {
        return mSubCharArrayAttributes;
    }

    public int getFormat() {
        return mSubtitleFormat;
    }

    public byte[] getRAWText() {
        return mRAWText;
    }

    /**
     * Settings attributes are returned only for WEBVTT or DVB subtitles; for any other type the
     * result is null, even if a value was stored.
     */
    public LVSubtitleSettingsAttributes getSettingsAttributes() {
        if (mSubType == Type_WEBVTT || mSubType == Type_DVB)
            return mSubSettingsAttributes;
        else
            return null;
    }

    public String getText() {
        return mText;
    }

    /**
     * Builds a paragraph where each line break becomes <br>, so "a\r\nb" gives "<p>a<br>b</p>".
     */
    public String getTextHtml() {
        String result = mText;
        // CRLF must be replaced before the lone LF and CR passes; otherwise a Windows break would
        // produce two <br> tags.
        result = "<p>" + result.replaceAll("\r\n", "<br>");// What for
                                                           // Windows style CR
                                                           // LF
        result = result.replaceAll("\n", "<br>");// What for Linux style LF
        result = result.replaceAll("\r", "<br>");// What for Apple style CR
        result += "</p>";
        return result;
    }

    public String getTextPlanned() {
        String result = mText;
        // Spaces become &nbsp; before Html.fromHtml, so runs of spaces survive HTML whitespace
        // collapsing. The result is plain text with non-breaking spaces.
        result = result.replace(" ", "&nbsp;");
        // Newlines become <br /> so Html.fromHtml turns them back into line breaks instead of
        // collapsing them into spaces.
        result = result.replace("\n", "<br />");
        return Html.fromHtml(result).toString();
    }

    public int getType() {
        return mSubType;
    }

    public void setText(String text) {

        mText = text;
    }

    /**
     * Decodes the bytes with the named charset and replaces the text; an unknown charset name
     * throws UnsupportedEncodingException and leaves the text unchanged. The raw-bytes field is
     * not updated.
     */
    public void setText(byte[] rawText, String encoding) throws UnsupportedEncodingException {

        mText = new String(rawText, encoding);
    }
}
