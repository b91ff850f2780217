/*
 * Parses one animation keyframe from JSON and picks its easing curve. A single-dimension value
 * becomes a static keyframe. Otherwise the keyed object is read field by field, and two control
 * points produce a path interpolator. That interpolator is shared through a static hash-keyed
 * cache of weak references guarded by the class lock. With no control points the shared linear
 * interpolator is used.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class KeyframeInterpolatorParser {
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  /**
   * Created lazily under the class lock; the weak references let unused interpolators be
   * collected, so a cache hit can still yield null.
   */
  public static IntKeyedArray<WeakReference<Interpolator>> interpolatorCache;

  public static <T> AnimationKeyframe<T> parseKeyframe(JsonReader reader, AnimationComposition composition, float scale, ValueParser<T> valueFactory, boolean multiDimensional) throws IOException {
    if(multiDimensional) {
      return parseKeyframe(composition, valueFactory, reader, scale);
    }
    else {
      return new AnimationKeyframe<>(valueFactory.parse(reader, scale));
    }
  }

  /**
   * Keys may arrive in any order; unknown keys are skipped, and absent ones keep their defaults:
   * frame 0, null values and points, no hold.
   */
  private static <T> AnimationKeyframe<T> parseKeyframe(
      AnimationComposition composition, ValueParser<T> valueFactory, JsonReader reader, float scale
  ) throws IOException {
    float startFrame = 0;
    PointF cp1 = null;
    PointF cp2 = null;
    PointF tangentInValue = null;
    PointF tangentOutValue = null;
    T startValue = null;
    T endValue = null;
    boolean hold = false;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "t":
          startFrame = (float) reader.nextDouble();
          break;
        case "s":
          startValue = valueFactory.parse(reader, scale);
          break;
        case "e":
          endValue = valueFactory.parse(reader, scale);
          break;
        case "o":
          cp1 = JsonPoints.readPoint(reader, scale);
          break;
        case "i":
          cp2 = JsonPoints.readPoint(reader, scale);
          break;
        case "h":
          hold = reader.nextInt() == 1;
          break;
        case "to":
          tangentInValue = JsonPoints.readPoint(reader, scale);
          break;
        case "ti":
          tangentOutValue = JsonPoints.readPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    // A hold keeps the start value throughout and drops both control points, which forces the
    // linear interpolator below.
    if (hold) {
      endValue = startValue;
      cp1 = null;
      cp2 = null;
    }

    Interpolator interpolator = null;
    if (cp1 != null && cp2 != null) {
      // x is limited to plus or minus scale and y to plus or minus 100 before hashing, so
      // out-of-range handles map to the same curve and cache key.
      cp1.x = MathHelper.clamp(cp1.x, -scale, scale);
      cp1.y = MathHelper.clamp(cp1.y, -100f, 100f);
      cp2.x = MathHelper.clamp(cp2.x, -scale, scale);
      cp2.y = MathHelper.clamp(cp2.y, -100f, 100f);
      // Reading the shared PathMeasure makes sure GeometryUtils is loaded.
      PathMeasure pathMeasure = GeometryUtils.pathMeasure;
      // The key multiplies the running value by 31 and each nonzero coordinate, truncating to int;
      // for example cp1 = (0.5, 1) with cp2 = (0, 0) gives (int)(31·17·0.5) = 263, then
      // (int)(31·263·1) = 8153.
      int hash = 17;
      if (cp1.x != 0) {
        hash = (int) (31 * hash * cp1.x);
      }
      if (cp1.y != 0) {
        hash = (int) (31 * hash * cp1.y);
      }
      if (cp2.x != 0) {
        hash = (int) (31 * hash * cp2.x);
      }
      if (cp2.y != 0) {
        hash = (int) (31 * hash * cp2.y);
      }

      WeakReference<Interpolator> interpolatorRef;
      synchronized (KeyframeInterpolatorParser.class) {
        if (interpolatorCache == null) {
          interpolatorCache = new IntKeyedArray<>();
        }
        interpolatorRef = interpolatorCache.get(hash);
      }
      if (interpolatorRef != null) {
        interpolator = interpolatorRef.get();
      }
      // A new interpolator is built when the key is absent or its referent was collected; dividing
      // by scale normalizes the control points.
      if (interpolatorRef == null || interpolator == null) {
        interpolator = PathInterpolators.create(cp1.x / scale, cp1.y / scale, cp2.x / scale, cp2.y / scale);
        try {
          WeakReference<Interpolator> newRef = new WeakReference<>(interpolator);
          synchronized (KeyframeInterpolatorParser.class) {
            interpolatorCache.put(hash, newRef);
          }
        } catch (ArrayIndexOutOfBoundsException e) {
          // Caching is best effort; the new interpolator is used either way.
        }
      }
    } else {
      interpolator = linearInterpolator;
    }

    // Spatial tangents are stored apart from the easing control points and stay null when the JSON
    // omits them.
    AnimationKeyframe<T> keyframe = new AnimationKeyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    keyframe.pathControlPoint1 = tangentInValue;
    keyframe.pathControlPoint2 = tangentOutValue;
    return keyframe;
  }
}
