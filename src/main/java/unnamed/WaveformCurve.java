package unnamed;

import java.util.Arrays;

/**
 * Curve over one period in 0..1. positions must stay sorted ascending so binary search works, and
 * values and offsets share its indexes.
 */
public final class WaveformCurve {
  public int waveform;
  public double[] positions;
  public float[] values;
  public double[] offsets;
  public ShapeCurve shape;

  /**
   * Add a point to the function.
   *
   * @param position in the range of 0 to 1
   * @param value    any float
   */
  public final void addPoint(double position, float value) {
    final int n1 = values.length + 1;
    // Binary search needs positions sorted. A miss returns -(insertion point) - 1, so -3 becomes
    // index 2.
    int i = Arrays.binarySearch(positions, position);
    if (i < 0) { // not found: use the insertion point
      i = -i - 1;
    }
    // Grow both arrays by one before shifting, so the last slot exists for the moved entry.
    positions = Arrays.copyOf(positions, n1);
    values = Arrays.copyOf(values, n1);
    offsets = new double[n1];
    // Shift positions from i one slot right so the new position lands in sorted order.
    System.arraycopy(positions, i, positions, i + 1, n1 - i - 1);
    System.arraycopy(values, i, values, i + 1, n1 - i - 1);
    positions[i] = position;
    values[i] = value;
    for (int k = 1; k < n1; k++) {
      offsets[k] = offsets[k - 1] + (positions[k] - positions[k - 1]) * (values[k - 1] + values[k]) / 2;
    }
  }

  /**
   * Get the value of a cycle period at x
   *
   * @param position the position in the period 0 <= x <= 1
   * @return the integral
   */
  public final double valueAt(double position) {
    // Clamp into the single period 0..1 before searching.
    if (position < 0) {
      position = 0;
    } else if (position > 1) {
      position = 1;
    }
    double output = 0;

    int index = Arrays.binarySearch(positions, position);
    if (index > 0) { // the exact point exists
      output = 1;
    } else if (index != 0) {
      // After negation, index is the insertion point plus one. So index - 1 is the first point
      // above position and index - 2 the last point below it.
      index = -index;
      float v2 = values[index - 1];
      float v1 = values[index - 2];
      double p2 = positions[index - 1];
      double p1 = positions[index - 2];

      double dv = v2 - v1;
      double dp = p2 - p1;
      double slope = dv / dp;
      // Line through the two bracketing points, v = slope * x + offset.
      double offset = v1 - slope * p1;
      double period = (position - p1) * offset + offsets[index - 2];
      // Integral of slope * x + offset from p1 to position, added to the stored offset at p1.
      // Example: slope 2, offset 0, p1 0, position 0.5 gives 0.25 plus offsets[0].
      output = (position * position - p1 * p1) * slope / 2 + period;
    }
    return output;
  }

  /**
   * Get the value at a position in the waveform
   *
   * @param p           the position in the period 0 <= x <= 1
   * @param periodScale offset added to the integrated position
   * @return the value of the waveform
   */
  public final double evaluate(double p, final double periodScale) {
    // One unit of va is one full cycle for every shape below.
    final double va = valueAt(p) + periodScale;
    switch (this.waveform) {
      case 2: { // triangle
        // The +1 moves the triangle a quarter cycle. va 0 gives x 1 and output 0; va 0.25 gives x
        // 2 and output 1.
        final double x = (4 * va + 1) % 4;
        return 1 - Math.abs(x - 2);
      }
      case 6: {
        final double x = (4 * va) % 4;
        final double x1 = 1 - Math.abs(x - 2);
        return 1 - x1 * x1;
      }

      case 5: { // cosine
        return Math.cos(Math.PI * 2 * va);
      }

      case 3: { // saw up
        // Rising ramp from -1 to 1 per cycle. va 0 gives 0; va 0.25 gives 0.5.
        return ((1 + 2 * va) % 2) - 1;
      }
      case 4: { // saw down
        final double v = 1 - ((2 * va + 1) % 2);
        return v;
      }
      case 1: { // square
        // +1 in the first half of the cycle, -1 in the second, and 0 exactly at 0.5.
        return Math.signum(.5 - va % 1);
      }
      case 7: { // custom shape
        // Only the fractional cycle is passed to the custom shape.
        final double x = (va) % 1;
        return shape.getPosition(x);

      }
      default: { // sine
        return Math.sin(2 * Math.PI * va);
      }
    }
  }

  @Override
  public final String toString() {
    return "pos =" + Arrays.toString(positions)
            + " period=" + Arrays.toString(values);
  }
}
