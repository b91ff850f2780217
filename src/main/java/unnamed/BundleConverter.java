/*
 * Turns a Bundle back into a media track object chosen by id: 0 gives a TrackGroupArray, any other
 * id a Tracks.Group, and a value that is not a Bundle fails the cast.
 */
package unnamed;

import com.google.common.base.Function;

import android.os.Bundle;

import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.source.TrackGroupArray;

public final class BundleConverter implements Function {

  public final int id;

  public BundleConverter(int id) {
    this.id = id;
  }

  @Override
  public final Object apply(Object value) {
    switch (id) {
      case 0:
        return TrackGroupArray.fromBundle((Bundle) value);
      default:
        return Tracks.Group.fromBundle((Bundle) value);
    }
  }
}
