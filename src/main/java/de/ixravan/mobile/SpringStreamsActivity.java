/*
 * Base activity that shares one StreamsTracker across every live instance of its subclasses. An
 * instance count makes the first onCreate create the tracker and the last onDestroy release it.
 * Stopping the activity also stops any request session it holds.
 */
package de.ixravan.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import unnamed.StreamsTracker;
import unnamed.StreamsSession;

public abstract class SpringStreamsActivity
  extends Activity
{
  private static StreamsTracker cache;
  private static int instanceCount = 0;
  private static String cacheName;
  private static String cacheDir;
  private StreamsSession requestHandler;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The tracker is built lazily from the static cacheDir and cacheName; without an application
    // context it stays null and only an error is logged.
    if (cache == null)
    {
      if (getApplicationContext() != null) {
        cache = StreamsTracker.create(cacheDir, cacheName, getApplicationContext());
      } else {
        Log.e("SpringStreamsActivity", "getApplicationContext() returns NULL");
      }
    }
    instanceCount += 1;
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void onStop()
  {
    if (requestHandler != null)
    {
      requestHandler.stop();
      requestHandler = null;
    }
    super.onStop();
  }
  
  @Override
  protected void onDestroy()
  {
    instanceCount -= 1;
    // The count reaches zero only after every instance that ran onCreate has been destroyed.
    if (instanceCount <= 0)
    {
      cache.release();
      cache = null;
      requestHandler = null;
    }
    super.onDestroy();
  }
}
