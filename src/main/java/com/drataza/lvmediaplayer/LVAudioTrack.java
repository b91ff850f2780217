/*
 * Holds one audio track's name and language and whether it is the default and the selected track,
 * all set once in the constructor; the text getters fall back to "default" when a value is null.
 */
package com.drataza.lvmediaplayer;

public class LVAudioTrack
{
	private String trackName  = null;
	private String language   = null;
	private boolean defaultTrack  = false;
	private boolean selectedTrack = false;
	
	public LVAudioTrack(String name, String lang, boolean selected, boolean def)
	{
		trackName     = name;
		language      = lang;
		selectedTrack = selected;
		defaultTrack  = def;
	}
	
	public boolean IsDefault()
	{
		return defaultTrack;
	}
	public boolean IsSelected()
	{
		return selectedTrack;
	}
	// Language of the audio track
	public String getLanguage()
	{
		return language != null?language:"default";
	}
	// Name of the audio track
	public String getName()
	{
		return trackName != null?trackName:"default";
	}
}
