/*
 * Static helpers for drawing paths. trimPath cuts a Path down to the part between the start and
 * end fractions, shifted by an offset and wrapped around the path's length, and writes the result
 * back into the same Path. It reuses one static PathMeasure and two static Paths on every call.
 * The other helpers close a Closeable quietly, cache the system display density, and estimate the
 * scale a Matrix applies.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;
import java.util.HashSet;

public final class PathTrimUtils {
    public static final PathMeasure pathMeasure = new PathMeasure();
    public static final Path segmentPath = new Path();
    public static final Path tempPath = new Path();
    public static final float[] pointBuffer = new float[4];
    public static final float SQRT2;
    public static float cachedDensity;

    static {
        SQRT2 = (float) Math.sqrt(2.0);
        cachedDensity = -1.0f;
    }

    public static void trimPath(Path path, float start, float end, float offset) {
        float pathLength;
        float startPos;
        HashSet sections = SectionTracer.sections;
        PathMeasure pm = pathMeasure;
        pm.setPath(path, false);
        float pathLength2 = pm.getLength();
        // A start of 1 with an end of 0 leaves the path untouched.
        if (start == 1.0f && end == 0.0f) {
            SectionTracer.endSection();
            return;
        }
        // The path is also left as is when it is shorter than 1 unit, or when end minus start is
        // within 0.01 of a full 1.0.
        if (!(pathLength2 < 1.0f) && !(Math.abs((end - start) - 1.0f) < 0.01d)) {
            // Fractions become distances along the path: length 100, start 0.2, end 0.5 and offset
            // 0.1 give 30 to 60.
            float startPos3 = Math.min(start * pathLength2, end * pathLength2) + (offset * pathLength2);
            float endPos2 = Math.max(start * pathLength2, end * pathLength2) + (offset * pathLength2);
            if (startPos3 < pathLength2 || endPos2 < pathLength2) {
                pathLength = pathLength2;
                startPos = startPos3;
            } else {
                // Both ends lie past the path's end: wrap them back onto the path.
                pathLength = pathLength2;
                startPos = ModMath.floorMod(startPos3, pathLength2);
                endPos2 = ModMath.floorMod(endPos2, pathLength2);
            }
            // A negative offset can push either end below zero; ModMath.floorMod is then applied
            // to bring it back onto the path.
            if (startPos < 0.0f) {
                startPos = ModMath.floorMod(startPos, pathLength);
            }
            if (endPos2 < 0.0f) {
                endPos2 = ModMath.floorMod(endPos2, pathLength);
            }
            // Equal ends would select an empty segment, so the path is cleared instead.
            if (startPos == endPos2) {
                path.reset();
                SectionTracer.endSection();
                return;
            }
            // A start after the end means the segment wraps past the path's end, so the start is
            // moved below zero. For example, 90 to 30 on length 100 becomes -10 to 30.
            if (startPos >= endPos2) {
                startPos -= pathLength;
            }
            segmentPath.reset();
            pm.getSegment(startPos, endPos2, segmentPath, true);
            Path sp = tempPath;
            // PathMeasure.getSegment clamps its bounds to the path, so the first call covers only
            // the in-range part. The lost piece is added here: for an end past the length, from 0
            // to the end modulo the length; for a negative start, the tail from length plus start
            // to the end, which is 90 to 100 in the example above.
            if (endPos2 > pathLength) {
                sp.reset();
                pm.getSegment(0.0f, endPos2 % pathLength, sp, true);
                segmentPath.addPath(sp);
            } else if (startPos < 0.0f) {
                sp.reset();
                pm.getSegment(pathLength + startPos, pathLength, sp, true);
                segmentPath.addPath(sp);
            }
            // The caller's Path is overwritten with the trimmed segment.
            path.set(segmentPath);
            SectionTracer.endSection();
            return;
        }
        SectionTracer.endSection();
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception ignored) {
            }
        }
    }

    public static float getDensity() {
        // A value of -1 means the density has not been read yet: the first call fetches it from
        // the system resources and later calls reuse it.
        if (cachedDensity == -1.0f) {
            cachedDensity = Resources.getSystem().getDisplayMetrics().density;
        }
        return cachedDensity;
    }

    public static float getMatrixScale(Matrix matrix) {
        // Maps the vector from (0,0) to (√2,√2), whose length is 2, through the matrix and returns
        // half the mapped length. A uniform 3× scale gives length 6 and returns 3, and a
        // translation cancels out because only the difference is measured.
        float[] v = pointBuffer;
        v[0] = 0.0f;
        v[1] = 0.0f;
        v[2] = SQRT2;
        float f = SQRT2;
        v[3] = f;
        matrix.mapPoints(v);
        return ((float) Math.hypot(v[2] - v[0], v[3] - v[1])) / 2.0f;
    }
}
