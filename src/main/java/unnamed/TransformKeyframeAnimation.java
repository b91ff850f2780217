/*
 * Holds the animated parts of one layer transform (anchor point, position, scale, rotation, skew
 * with its angle, and three opacities), each optional, and turns their current values into a
 * Matrix. The constructor converts whichever parts the TransformData has; setListeners and
 * addAnimationsToLayer wire those animations up, and applyValueCallback lets callers override a
 * part or, for five of them, supply one that was absent. getMatrix composes the full transform and
 * getMatrixForRepeater a partial one scaled by an amount, both into the same reused matrix.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;

public final class TransformKeyframeAnimation {
  /**
   * Both matrix getters reset and return this one instance, so callers must copy it before the
   * next call if they need to keep it.
   */
  public final Matrix matrix = new Matrix();
  public DataSource2<PointF, PointF> anchorPoint;
  public DataSource2<?, PointF> position;
  public DataSource2<ScaleXY, ScaleXY> scale;
  public DataSource2<Float, Float> rotation;
  public final FloatKeyframeAnimation skew, skewAngle;
  public final Matrix skewMatrix1, skewMatrix2, skewMatrix3;
  public final float[] skewValues;
  public DataSource2<Integer, Integer> opacity;
  public final DataSource2<?, Float> startOpacity;
  public final DataSource2<?, Float> endOpacity;

  public TransformKeyframeAnimation(TransformData transform) {
    anchorPoint = transform.anchorPoint == null ? null : transform.anchorPoint.toDataSource();
    position = transform.position == null ? null : transform.position.toDataSource();
    scale = transform.scale == null ? null : transform.scale.toDataSource();
    rotation = transform.rotation == null ? null : transform.rotation.toDataSource();
    skew  = transform.skew == null ? null : (FloatKeyframeAnimation) transform.skew.toDataSource();
    // The three skew matrices and the nine-value scratch array exist only when skew is present,
    // the only case in which getMatrix uses them.
    if (skew != null) {
      skewMatrix1 = new Matrix();
      skewMatrix2 = new Matrix();
      skewMatrix3 = new Matrix();
      skewValues = new float[9];
    } else {
      skewMatrix1 = null;
      skewMatrix2 = null;
      skewMatrix3 = null;
      skewValues = null;
    }
    skewAngle = transform.skewAngle == null ? null : (FloatKeyframeAnimation) transform.skewAngle.toDataSource();
    // Opacity is not final, so when absent it keeps its null default and can be filled in later by
    // applyValueCallback.
    if (transform.opacity != null) {
      opacity = transform.opacity.toDataSource();
    }
    if (transform.startOpacity != null) {
      startOpacity = transform.startOpacity.toDataSource();
    } else {
      startOpacity = null;
    }
    if (transform.endOpacity != null) {
      endOpacity = transform.endOpacity.toDataSource();
    } else {
      endOpacity = null;
    }
  }

  public final void addAnimationsToLayer(com.airbnb.lottie.model.layer.a layer) {
    layer.f(opacity);
    layer.f(startOpacity);
    layer.f(endOpacity);
    layer.f(anchorPoint);
    layer.f(position);
    layer.f(scale);
    layer.f(rotation);
    layer.f(skew);
    layer.f(skewAngle);
  }

  public final void setListeners(DataSource2.Listener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * Keys are matched by identity; anchor point, position, scale, rotation and opacity get a
   * StaticValue when missing, while start and end opacity, skew and skew angle can only be
   * overridden when present, otherwise false is returned.
   */
  public final boolean applyValueCallback(ColorFilter property, ValueCallback callback) {
    if ((Object) property == ValueKeys.ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new StaticValue(callback, new PointF());
      } else {
        anchorPoint.setValueCallback(callback);
      }
    }  else if ((Object) property == ValueKeys.POSITION) {
      if (position == null) {
        position = new StaticValue(callback, new PointF());
      } else {
        position.setValueCallback(callback);
      }
    } else if ((Object) property == ValueKeys.SCALE) {
      if (scale == null) {
        scale = new StaticValue(callback, new ScaleXY());
      } else {
        scale.setValueCallback(callback);
      }
    } else if ((Object) property == ValueKeys.ROTATION) {
      if (rotation == null) {
        rotation = new StaticValue(callback, 0f);
      } else {
        rotation.setValueCallback(callback);
      }
    } else if ((Object) property == Integer.valueOf(3)) {
      if (opacity == null) {
        opacity = new StaticValue(callback, 100);
      } else {
        opacity.setValueCallback(callback);
      }
    } else if ((Object) property == ValueKeys.START_OPACITY) {
      if (startOpacity != null) {
        startOpacity.setValueCallback(callback);
      } else {
        return false;
      }
    } else if ((Object) property == ValueKeys.END_OPACITY) {
      if (endOpacity != null) {
        endOpacity.setValueCallback(callback);
      } else {
        return false;
      }
    } else if ((Object) property == ValueKeys.SKEW) {
      if (skew != null) {
        skew.setValueCallback(callback);
      } else {
        return false;
      }
    } else if ((Object) property == ValueKeys.SKEW_ANGLE) {
      if (skewAngle != null) {
        skewAngle.setValueCallback(callback);
      } else {
        return false;
      }
    } else {
      return false;
    }

    return true;
  }

  /**
   * Requires skew to be present, since skewValues is null otherwise.
   */
  public final void clearSkewValues() {
    for (int i = 0; i < 9; i++) {
      skewValues[i] = 0f;
    }
  }

  /**
   * Each step is a pre-operation, so points are transformed in reverse of code order: anchor
   * offset first, then scale, skew, rotation and finally position; zero or identity values are
   * skipped.
   */
  public final Matrix getMatrix() {
    matrix.reset();

    if (position != null) {
      PointF position = this.position.getValue();
      if (position.x != 0 || position.y != 0) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    if (rotation != null) {
      // Static values are read with getValue, keyframe animations with getFloatValue.
      float rotation = this.rotation instanceof StaticValue
          ? this.rotation.getValue()
          : ((FloatKeyframeAnimation) this.rotation).getFloatValue();
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }

    if (skew != null) {
      // With no skew angle, cos 0 and sin 1 match an angle of 0, since -0 + 90 gives 90 degrees.
      float cosAngle = this.skewAngle == null ? 0f : (float) Math.cos(Math.toRadians(-this.skewAngle
          .getFloatValue() + 90));
      float sinAngle = this.skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-this.skewAngle
          .getFloatValue() + 90));
      // A skew of 45 gives a shear factor of tan 45° = 1.
      float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

      clearSkewValues();
      // skewMatrix1 is a rotation by the skew direction, skewMatrix2 a shear by tan along one
      // axis, and skewMatrix3 the opposite rotation.
      skewValues[0] = cosAngle;
      skewValues[1] = sinAngle;
      skewValues[3] = -sinAngle;
      skewValues[4] = cosAngle;
      skewValues[8] = 1f;
      skewMatrix1.setValues(skewValues);

      clearSkewValues();
      skewValues[0] = 1f;
      skewValues[3] = tan;
      skewValues[4] = 1f;
      skewValues[8] = 1f;
      skewMatrix2.setValues(skewValues);

      clearSkewValues();
      skewValues[0] = cosAngle;
      skewValues[1] = -sinAngle;
      skewValues[3] = sinAngle;
      skewValues[4] = cosAngle;
      skewValues[8] = 1f;
      skewMatrix3.setValues(skewValues);

      // After both preConcats skewMatrix3 holds m3·m2·m1, so points are rotated, sheared, then
      // rotated back before joining the main matrix.
      skewMatrix2.preConcat(skewMatrix1);
      skewMatrix3.preConcat(skewMatrix2);
      matrix.preConcat(skewMatrix3);
    }

    if (scale != null) {
      ScaleXY scale = this.scale.getValue();
      if (scale.scaleX != 1f || scale.scaleY != 1f) {
        matrix.preScale(scale.scaleX, scale.scaleY);
      }
    }

    if (anchorPoint != null) {
      PointF anchor = this.anchorPoint.getValue();
      if (anchor.x != 0f || anchor.y != 0f) {
        matrix.preTranslate(-anchor.x, -anchor.y);
      }
    }

    return matrix;
  }

  /**
   * Scales the transform by amount: position linearly, scale as a power and rotation linearly
   * about the anchor; skew and opacity play no part.
   */
  public final Matrix getMatrixForRepeater(float amount) {
    PointF position = this.position == null ? null : this.position.getValue();
    ScaleXY scale = this.scale == null ? null : this.scale.getValue();
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(position.x * amount, position.y * amount);
    }
    if (scale != null) {
      // Scale 2 with amount 3 gives 2^3 = 8, while position (10, 0) gives a translation of 30.
      double scaleX = Math.pow(scale.scaleX, amount);
      double scaleY = Math.pow(scale.scaleY, amount);
      matrix.preScale((float) scaleX, (float) scaleY);
    }
    if (rotation != null) {
      float rotation = this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
      // A missing anchor point rotates about the origin.
      matrix.preRotate(rotation * amount,
          anchorPoint == null ? 0 : anchorPoint.x,
          anchorPoint == null ? 0 : anchorPoint.y);
    }
    return matrix;
  }
}
