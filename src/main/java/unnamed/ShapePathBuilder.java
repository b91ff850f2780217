/*
 * Builds the closed outline of a rectangle from four corner treatments and four edge treatments,
 * going clockwise from the top-right corner. A first loop gives each corner a matrix placing it at
 * its corner of the bounds with a further quarter turn per step; a second loop draws each corner
 * and then the edge leading to the next one. Edges that overlap a corner go to a separate path
 * that is unioned in at the end, and an optional shadow helper receives copies of each part.
 * Scratch paths, matrices and buffers are fields reused on every call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapePathBuilder {
  public static final class InstanceHolder {
    public static final ShapePathBuilder INSTANCE = new ShapePathBuilder();
  }

  public final boolean intersectionCheckEnabled;
  public final ShapePath[] cornerPaths;
  public final Matrix[] cornerMatrices;
  public final Matrix[] edgeMatrices;
  public final PointF tempPoint;
  public final Path edgePath;
  public final Path interiorPath;
  public final ShapePath edge;
  public final float[] points;
  public final float[] intersectPoints;
  public final Path tempEdgePath;
  public final Path tempCornerPath;

  /**
   * Each of the four slots gets its own ShapePath and two matrices, so corner data from the first
   * loop of buildPath survives into the second.
   */
  public ShapePathBuilder() {
    this.cornerPaths = new ShapePath[4];
    this.cornerMatrices = new Matrix[4];
    this.edgeMatrices = new Matrix[4];
    this.tempPoint = new PointF();
    this.edgePath = new Path();
    this.interiorPath = new Path();
    this.edge = new ShapePath();
    this.points = new float[2];
    this.intersectPoints = new float[2];
    this.tempEdgePath = new Path();
    this.tempCornerPath = new Path();
    this.intersectionCheckEnabled = true;
    for (int i = 0; i < 4; i++) {
      this.cornerPaths[i] = new ShapePath();
      this.cornerMatrices[i] = new Matrix();
      this.edgeMatrices[i] = new Matrix();
    }
  }

  /**
   * path is rewound and filled with the outline; with a null shadowCompat no snapshots are
   * recorded.
   */
  public final void buildPath(
      final ShapeAppearanceModel shapeAppearance,
      final float interpolation,
      final RectF bounds,
      final MaterialShapeDrawable.ShadowCompat shadowCompat,
      final Path path) {
    path.rewind();
    this.edgePath.rewind();
    this.interiorPath.rewind();
    this.interiorPath.addRect(bounds, Path.Direction.CW);
    // Place each corner in its own rotated frame and remember where its edge starts.
    for (int i = 0; i < 4; i++) {
      // Index order is 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left; the size,
      // treatment, anchor and edge switches must all follow it.
      final CornerSize cornerSize;
      switch (i) {
        case 1:
          cornerSize = shapeAppearance.bottomRightCornerSize;
          break;
        case 2:
          cornerSize = shapeAppearance.bottomLeftCornerSize;
          break;
        case 3:
          cornerSize = shapeAppearance.topLeftCornerSize;
          break;
        default:
          cornerSize = shapeAppearance.topRightCornerSize;
          break;
      }
      final CornerTreatment cornerTreatment;
      switch (i) {
        case 1:
          cornerTreatment = shapeAppearance.bottomRightCorner;
          break;
        case 2:
          cornerTreatment = shapeAppearance.bottomLeftCorner;
          break;
        case 3:
          cornerTreatment = shapeAppearance.topLeftCorner;
          break;
        default:
          cornerTreatment = shapeAppearance.topRightCorner;
          break;
      }
      final ShapePath cornerPath = this.cornerPaths[i];
      final float size = cornerSize.measure(bounds);
      cornerTreatment.getClass();
      cornerTreatment.applyBounds(cornerPath, interpolation, size);
      // angle is 90, 180, 270 and 360 for indexes 0 to 3, turning each corner's local frame a
      // quarter turn beyond the previous one.
      final int angle = (i + 1) * 90;
      this.cornerMatrices[i].reset();
      switch (i) {
        case 1:
          this.tempPoint.set(bounds.right, bounds.bottom);
          break;
        case 2:
          this.tempPoint.set(bounds.left, bounds.bottom);
          break;
        case 3:
          this.tempPoint.set(bounds.left, bounds.top);
          break;
        default:
          this.tempPoint.set(bounds.right, bounds.top);
          break;
      }
      // Translate followed by preRotate means points are rotated in the corner's local frame first
      // and then moved to the bounds corner.
      this.cornerMatrices[i].setTranslate(this.tempPoint.x, this.tempPoint.y);
      this.cornerMatrices[i].preRotate(angle);
      final ShapePath shapePath = this.cornerPaths[i];
      final float[] points = this.points;
      points[0] = shapePath.endX;
      points[1] = shapePath.endY;
      this.cornerMatrices[i].mapPoints(points);
      // The edge frame starts where this corner's path ends, with the same rotation, so edge i
      // begins exactly at corner i's end.
      this.edgeMatrices[i].reset();
      this.edgeMatrices[i].setTranslate(this.points[0], this.points[1]);
      this.edgeMatrices[i].preRotate(angle);
    }
    // The outline is drawn only after every corner matrix exists, because each edge needs the
    // start of the next corner.
    for (int i = 0; i < 4; i++) {
      final ShapePath shapePath2 = this.cornerPaths[i];
      final float[] points2 = this.points;
      points2[0] = shapePath2.startX;
      points2[1] = shapePath2.startY;
      this.cornerMatrices[i].mapPoints(points2);
      if (i == 0) {
        path.moveTo(this.points[0], this.points[1]);
      } else {
        path.lineTo(this.points[0], this.points[1]);
      }
      this.cornerPaths[i].applyToPath(this.cornerMatrices[i], path);
      if (shadowCompat != null) {
        final ShapePath shapePath3 = this.cornerPaths[i];
        final Matrix transform = this.cornerMatrices[i];
        shapePath3.getClass();
        // Entries 0 to 3 of pathDirtyFlags are cleared for corners and 4 to 7 for edges as each
        // snapshot is stored.
        shadowCompat.owner.pathDirtyFlags.set(i, false);
        shapePath3.setStartAngle(shapePath3.startAngle);
        // The matrix and the operation list are copied because cornerMatrices and the corner paths
        // are reused on the next call.
        final Matrix transformCopy = new Matrix(transform);
        final ArrayList operations = new ArrayList<>(shapePath3.operations);
        ShapePathSnapshot pathSnapshot = new ShapePathSnapshot(operations, transformCopy);
        shadowCompat.owner.cornerPathSnapshots[i] = pathSnapshot;
      }
      // Wraps 3 back to 0, so the top edge runs to the top-right corner's start.
      final int nextIndex = (i + 1) % 4;
      final ShapePath shapePath4 = this.cornerPaths[i];
      final float[] points3 = this.points;
      points3[0] = shapePath4.endX;
      points3[1] = shapePath4.endY;
      this.cornerMatrices[i].mapPoints(points3);
      final ShapePath shapePath5 = this.cornerPaths[nextIndex];
      final float[] intersectPoints = this.intersectPoints;
      intersectPoints[0] = shapePath5.startX;
      intersectPoints[1] = shapePath5.startY;
      this.cornerMatrices[nextIndex].mapPoints(intersectPoints);
      // Edge length is the gap between this corner's end and the next corner's start, less 0.001
      // and never below 0; for ends at (100, 10) and (100, 190) it is 179.999.
      final float sharedEdgeLength =
          Math.max(
              (float)
                      Math.hypot(
                          this.points[0] - this.intersectPoints[0],
                          this.points[1] - this.intersectPoints[1])
                  - 0.001f,
              0.0f);
      final ShapePath shapePath6 = this.cornerPaths[i];
      final float[] points4 = this.points;
      points4[0] = shapePath6.endX;
      points4[1] = shapePath6.endY;
      this.cornerMatrices[i].mapPoints(points4);
      // offset is the distance from the rectangle's centre: horizontal for the bottom and top
      // edges (1 and 3), vertical for the right and left; with bounds 200 high and an edge
      // starting at y 10, it is 100 - 10 = 90.
      float offset;
      if (i == 1 || i == 3) {
        offset = Math.abs(bounds.centerX() - this.points[0]);
      } else {
        offset = Math.abs(bounds.centerY() - this.points[1]);
      }
      this.edge.reset(0.0f, 0.0f, 270.0f, 0.0f);
      final EdgeTreatment edgeTreatment;
      switch (i) {
        case 1:
          edgeTreatment = shapeAppearance.bottomEdge;
          break;
        case 2:
          edgeTreatment = shapeAppearance.leftEdge;
          break;
        case 3:
          edgeTreatment = shapeAppearance.topEdge;
          break;
        default:
          edgeTreatment = shapeAppearance.rightEdge;
          break;
      }
      edgeTreatment.getEdgePath(sharedEdgeLength, offset, interpolation, this.edge);
      this.tempEdgePath.reset();
      this.edge.applyToPath(this.edgeMatrices[i], this.tempEdgePath);
      // Edges that overlap a corner are collected separately and merged into the outline at the end.
      if (this.intersectionCheckEnabled
          && (edgeTreatment.requiresIntersectionCheck()
              || cornerIntersectsEdge(this.tempEdgePath, i)
              || cornerIntersectsEdge(this.tempEdgePath, nextIndex))) {
        this.tempEdgePath.op(this.tempEdgePath, this.interiorPath, Path.Op.DIFFERENCE);
        final float[] points5 = this.points;
        points5[0] = this.edge.startX;
        points5[1] = this.edge.startY;
        this.edgeMatrices[i].mapPoints(points5);
        this.edgePath.moveTo(this.points[0], this.points[1]);
        this.edge.applyToPath(this.edgeMatrices[i], this.edgePath);
      } else {
        this.edge.applyToPath(this.edgeMatrices[i], path);
      }
      if (shadowCompat != null) {
        final Matrix transform2 = this.edgeMatrices[i];
        shadowCompat.owner.pathDirtyFlags.set(i + 4, false);
        this.edge.setStartAngle(this.edge.startAngle);
        final Matrix transformCopy2 = new Matrix(transform2);
        final ArrayList operations2 = new ArrayList<>(edge.operations);
        ShapePathSnapshot pathSnapshot2 = new ShapePathSnapshot(operations2, transformCopy2);
        shadowCompat.owner.edgePathSnapshots[i] = pathSnapshot2;
      }
    }
    path.close();
    this.edgePath.close();
    // Path.op replaces path with its union with edgePath, and runs only when at least one edge was
    // diverted.
    if (!this.edgePath.isEmpty()) {
      path.op(this.edgePath, Path.Op.UNION);
    }
  }

  /**
   * Tests whether the corner at cornerIndex overlaps edgePath by intersecting the two and checking
   * the bounds of the result.
   */
  public final boolean cornerIntersectsEdge(final Path edgePath, final int cornerIndex) {
    this.tempCornerPath.reset();
    this.cornerPaths[cornerIndex].applyToPath(this.cornerMatrices[cornerIndex], this.tempCornerPath);
    final RectF computedBounds = new RectF();
    edgePath.computeBounds(computedBounds, true);
    this.tempCornerPath.computeBounds(computedBounds, true);
    // edgePath is overwritten with the overlap, so the caller's path changes; only the bounds
    // computed after this step decide the result.
    edgePath.op(this.tempCornerPath, Path.Op.INTERSECT);
    edgePath.computeBounds(computedBounds, true);
    // True whenever the overlap's bounds have positive width and height; bounds 0.5 wide and 2
    // tall, for example, count as an overlap.
    return !computedBounds.isEmpty() || (computedBounds.width() > 1.0f && computedBounds.height() > 1.0f);
  }
}
