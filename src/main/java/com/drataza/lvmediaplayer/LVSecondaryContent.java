package com.drataza.lvmediaplayer;

/** This class is the container of a secondary media content bound to a main 
 *  video stream at a specified time position. It also specify if the secondary 
 *  content is persistent.
 *  
 *  
 *  @see LVMediaPlayer 
 *  
 */
public class LVSecondaryContent {
	/** 
	 * The address of the media
	 */
	private String mUrl = null;
	/** 
	 * The start time into the clock timeline of the primary on which this secondary should appear 
	 */
	private int mStartPositionInPrimary = -1;
	/**
	 *  Set to 'true' if the secondary need to be persistent to the end of the primary.
	 */
	private boolean mbPersistent = false;

	/**
	 * No validation: any url and start position, including -1, is stored as given.
	 */
	public LVSecondaryContent(String url, int startPositionInPrimary, boolean bPersistent) {
		mUrl = url;
		mStartPositionInPrimary = startPositionInPrimary;
		mbPersistent = bPersistent;
	}

	/**
	 * -1 only if the caller passed -1. The field default is always overwritten by the constructor.
	 */
	public int getStartPositionInPrimary() {
		return mStartPositionInPrimary;
	}

	public String getUrl() {
		return mUrl;
	}

	public boolean isPersistent() {
		return mbPersistent;
	}
}
