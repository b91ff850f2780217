/*
 * Holds one untyped source object and reads it as a different type depending on which interface
 * method is called: a class-descriptor resolver, a keyframe list, or a config holder. The caller
 * must store the matching kind of object, since each method casts source unchecked and a mismatch
 * throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class DataSourceHolder implements KeyframeAnimation, Provider {
  public Object source;

  public DataSourceHolder() {
  }

  public DataSourceHolder(Object source) {
    this.source = source;
  }

  public ClassDescriptor resolve(ClassIdentifier classId) {
    SnackbarInsetsListener resolver = (SnackbarInsetsListener) source;
    if (resolver == null) {
      // This call always throws, so the throw null line is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("resolver");
      throw null;
    }

    return resolver.resolveClassDescriptor(classId);
  }

  // KeyframeAnimation impl
  @Override
  public List getKeyframes() {
    return (ArrayList) source;
  }

  @Override
  public boolean isEmpty() {
    ArrayList keyframeList = (ArrayList) source;

    // An empty list gives false, because the size check fails before get(0) runs.
    return keyframeList.size() == 1 && ((AnimationKeyframe) keyframeList.get(0)).isStatic();
  }

  @Override
  public Object get() {
    ConfigValue value = (ConfigValue) ((ConfigHolder3) source).value;
    Preconditions4.checkNotNull(value);
    return value;
  }

  @Override
  public DataSource2 getValueCallback() {
    ArrayList keyframeList = (ArrayList) source;

    // The first keyframe alone picks the interpolator; an empty list throws
    // IndexOutOfBoundsException here.
    if (((AnimationKeyframe) keyframeList.get(0)).isStatic()) {
      return new PointKeyframeInterpolator(keyframeList);
    } else {
      return new PathKeyframeInterpolator(keyframeList);
    }
  }
}
