/*
 * Forwards every instance method to a static native function, so all instances share one native
 * memory-tracking state.
 */
package com.drataza.lvmediaplayer;

import com.drataza.LVLibraryLoader;

public class LVMemoryManager
{
	/**
	 * Runs when the class is first used, so the native libraries are loaded before any native
	 * method is called.
	 */
	private static boolean libraryLoaded = LVLibraryLoader.loadLibraries();
	
	private static final native void native_cleanup();
	private static final native void native_dump();
	private static final native int native_getCurrentAlloc();	
	private static final native void native_start(String filesPath);
	
	public LVMemoryManager()
	{
		
	}
	
	public void cleanup()
	{
		native_cleanup();
	}
	public void dump()
	{
		native_dump();
	}
	public int getCurrentAlloc()
	{
		return native_getCurrentAlloc();
	}
	public void start(String path)
	{
		native_start(path);
	}
}
