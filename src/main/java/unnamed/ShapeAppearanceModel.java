/*
 * Describes the outline of a rectangle as four corner treatments, four corner sizes and four edge
 * treatments. A model comes from a Builder, which starts from defaults (rounded corners of size 0
 * and plain edges). The Builder can be filled from theme styles through builderFromAttributes and
 * builderFromStyleResource, or from an existing model through toBuilder. build and toBuilder copy
 * all twelve references across, so a model and the builders tied to it share the same treatment
 * and size objects.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {
    public static final PercentCornerSize HALF_CORNER_SIZE = new PercentCornerSize(0.5f);
    /**
     * A corner treatment sets the corner's form, and the matching RectMeasurer gives its size for
     * given bounds.
     */
    public PoolingContainerUtils bottomLeftCorner;
    public RectMeasurer bottomLeftCornerSize;
    public PoolingContainerUtils bottomRightCorner;
    public RectMeasurer bottomRightCornerSize;
    /**
     * isRoundRect accepts edges only when they are exactly EdgeTreatment, not a subclass.
     */
    public EdgeTreatment bottomEdge;
    public PoolingContainerUtils topLeftCorner;
    public RectMeasurer topLeftCornerSize;
    public PoolingContainerUtils topRightCorner;
    public RectMeasurer topRightCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment leftEdge;

    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCorner();
        this.topRightCorner = new RoundedCorner();
        this.bottomRightCorner = new RoundedCorner();
        this.bottomLeftCorner = new RoundedCorner();
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
        this.leftEdge = new EdgeTreatment();
    }

    /**
     * The overlay parameter carries the shape appearance style id and attributeStyleRes carries
     * the overlay id, as builderFromAttributesWithDefault passes them. When attributeStyleRes is
     * nonzero, the base style is applied as a theme over the context and the attributes are read
     * from attributeStyleRes. When it is 0, the base style is read directly. So (ctx, A, B) reads
     * B in a context themed with A, while (ctx, A, 0) reads A.
     */
    public static Builder builderFromStyleResource(Context context, int overlay, int attributeStyleRes, RectMeasurer cornerSize) {
        if (attributeStyleRes != 0) {
            context = new ContextThemeWrapper(context, overlay);
            overlay = attributeStyleRes;
        }
        TypedArray a = context.obtainStyledAttributes(overlay, StyleableAttrs.ShapeAppearance);
        try {
            // Index 0 gives one family for all corners, and indices 3, 4, 2 and 1 override it per
            // corner, falling back to it when unset. A style that sets only index 0 therefore
            // gives four equal corner families.
            int cornerFamily = a.getInt(0, 0);
            int cornerFamilyTopLeft = a.getInt(3, cornerFamily);
            int cornerFamilyTopRight = a.getInt(4, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(2, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(1, cornerFamily);
            // Sizes cascade the same way: index 5 falls back to the caller's cornerSize, and
            // indices 8, 9, 7 and 6 fall back to index 5. With nothing set, all four corners get
            // the caller's default.
            RectMeasurer cornerSizeAll = readCornerSize(a, 5, cornerSize);
            RectMeasurer cornerSizeTopLeft = readCornerSize(a, 8, cornerSizeAll);
            RectMeasurer cornerSizeTopRight = readCornerSize(a, 9, cornerSizeAll);
            RectMeasurer cornerSizeBottomRight = readCornerSize(a, 7, cornerSizeAll);
            RectMeasurer cornerSizeBottomLeft = readCornerSize(a, 6, cornerSizeAll);
            // Starts from the Builder defaults, so the four edges stay plain EdgeTreatment
            // instances.
            Builder builder = new Builder();
            Builder.cornerSizeOf(builder.topLeftCorner = MaterialShapeUtils.createCornerTreatment(cornerFamilyTopLeft));
            builder.topLeftCornerSize = cornerSizeTopLeft;
            Builder.cornerSizeOf(builder.topRightCorner = MaterialShapeUtils.createCornerTreatment(cornerFamilyTopRight));
            builder.topRightCornerSize = cornerSizeTopRight;
            Builder.cornerSizeOf(builder.bottomRightCorner = MaterialShapeUtils.createCornerTreatment(cornerFamilyBottomRight));
            builder.bottomRightCornerSize = cornerSizeBottomRight;
            Builder.cornerSizeOf(builder.bottomLeftCorner = MaterialShapeUtils.createCornerTreatment(cornerFamilyBottomLeft));
            builder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return builder;
        }
        finally {
            // Recycling in finally returns the TypedArray even when a read or
            // createCornerTreatment throws; the array must not be used afterwards.
            a.recycle();
        }
    }

    /**
     * The fallback size when no size attribute is set is a fixed corner size of 0.
     */
    public static Builder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, new FixedCornerSize(0));
    }

    public static Builder builderFromAttributesWithDefault(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, RectMeasurer defaultCornerSize) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MaterialShape, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
        // The array is recycled before delegating, because builderFromStyleResource obtains its
        // own array; an unset style id reads as 0.
        a.recycle();
        return builderFromStyleResource(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * An unset attribute (a null peek), or any type other than TypedValue.TYPE_DIMENSION (5) or
     * TYPE_FRACTION (6), returns defaultValue. A dimension becomes a FixedCornerSize in whole
     * pixels, so 8dp at density 2 gives 16. A fraction becomes a PercentCornerSize with base 1, so
     * 50% gives 0.5.
     */
    public static RectMeasurer readCornerSize(TypedArray a, int index, RectMeasurer defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        } else {
            if (value.type == 5) {
                return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
            } else {
                return value.type == 6 ? new PercentCornerSize(value.getFraction(1.0f, 1.0f)) : defaultValue;
            }
        }
    }

    /**
     * Returns true only when every edge is exactly EdgeTreatment, every corner is a RoundedCorner,
     * and all four sizes measure to the same float for these bounds. Sizes that measure 8, 8, 8
     * and 8 pass, while 8, 8, 8 and 0 fail; the comparison uses exact floats and stops at the
     * first mismatch.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean isEdgeEqualAndRect = this.leftEdge.getClass().equals(EdgeTreatment.class) &&
                this.rightEdge.getClass().equals(EdgeTreatment.class) &&
                this.topEdge.getClass().equals(EdgeTreatment.class) &&
                this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float topLeftCornerResult = this.topLeftCornerSize.measure(bounds);
        boolean isCornersEqual = this.topRightCornerSize.measure(bounds) == topLeftCornerResult && this.bottomLeftCornerSize.measure(bounds) == topLeftCornerResult && this.bottomRightCornerSize.measure(bounds) == topLeftCornerResult;
        boolean isCornerCategory = (this.topRightCorner instanceof RoundedCorner && this.topLeftCorner instanceof RoundedCorner && this.bottomRightCorner instanceof RoundedCorner && this.bottomLeftCorner instanceof RoundedCorner);

        return isEdgeEqualAndRect && isCornersEqual && isCornerCategory;
    }

    public final Builder toBuilder() {
        // The builder is filled with defaults that the copies below overwrite. It ends up holding
        // this model's own references, not clones.
        Builder builder = new Builder(0);
        builder.topLeftCorner = new RoundedCorner();
        builder.topRightCorner = new RoundedCorner();
        builder.bottomRightCorner = new RoundedCorner();
        builder.bottomLeftCorner = new RoundedCorner();
        builder.topLeftCornerSize = new FixedCornerSize(0.0f);
        builder.topRightCornerSize = new FixedCornerSize(0.0f);
        builder.bottomRightCornerSize = new FixedCornerSize(0.0f);
        builder.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        builder.topEdge = new EdgeTreatment();
        builder.rightEdge = new EdgeTreatment();
        builder.bottomEdge = new EdgeTreatment();
        new EdgeTreatment();
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.topEdge = this.topEdge;
        builder.rightEdge = this.rightEdge;
        builder.bottomEdge = this.bottomEdge;
        builder.leftEdge = this.leftEdge;
        return builder;
    }

    /** Leaves every field unset; used when all fields are assigned right after. */
    public ShapeAppearanceModel(int empty) {
    }

    /**
     * Mutable counterpart of the model: set the fields or call setAllCornerSizes, then call
     * build().
     */
    public static final class Builder {
        public PoolingContainerUtils topLeftCorner;
        public PoolingContainerUtils topRightCorner;
        public PoolingContainerUtils bottomRightCorner;
        public PoolingContainerUtils bottomLeftCorner;
        public RectMeasurer topLeftCornerSize;
        public RectMeasurer topRightCornerSize;
        public RectMeasurer bottomRightCornerSize;
        public RectMeasurer bottomLeftCornerSize;
        public EdgeTreatment topEdge;
        public EdgeTreatment rightEdge;
        public EdgeTreatment bottomEdge;
        public EdgeTreatment leftEdge;

        public Builder() {
            this.topLeftCorner = new RoundedCorner();
            this.topRightCorner = new RoundedCorner();
            this.bottomRightCorner = new RoundedCorner();
            this.bottomLeftCorner = new RoundedCorner();
            this.topLeftCornerSize = new FixedCornerSize(0.0f);
            this.topRightCornerSize = new FixedCornerSize(0.0f);
            this.bottomRightCornerSize = new FixedCornerSize(0.0f);
            this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
            this.topEdge = new EdgeTreatment();
            this.rightEdge = new EdgeTreatment();
            this.bottomEdge = new EdgeTreatment();
            this.leftEdge = new EdgeTreatment();
        }

        public static float cornerSizeOf(PoolingContainerUtils corner) {
            if (corner instanceof RoundedCorner) {
                return -1.0F;
            }
            boolean isCut = corner instanceof CutCorner;
            return -1.0F;
        }

        /**
         * Uses the empty model constructor so that no default objects are created only to be
         * replaced. Reassigning a builder field later does not change a model that is already
         * built, but the objects themselves stay shared.
         */
        public final ShapeAppearanceModel build() {
            ShapeAppearanceModel model = new ShapeAppearanceModel(0);
            model.topLeftCorner = this.topLeftCorner;
            model.topRightCorner = this.topRightCorner;
            model.bottomRightCorner = this.bottomRightCorner;
            model.bottomLeftCorner = this.bottomLeftCorner;
            model.topLeftCornerSize = this.topLeftCornerSize;
            model.topRightCornerSize = this.topRightCornerSize;
            model.bottomRightCornerSize = this.bottomRightCornerSize;
            model.bottomLeftCornerSize = this.bottomLeftCornerSize;
            model.topEdge = this.topEdge;
            model.rightEdge = this.rightEdge;
            model.bottomEdge = this.bottomEdge;
            model.leftEdge = this.leftEdge;
            return model;
        }

        /**
         * Replaces the four sizes with separate FixedCornerSize objects of the same value and
         * leaves the corner families unchanged. For example, setAllCornerSizes(12f) followed by
         * build() gives four sizes that each wrap 12.
         */
        public final void setAllCornerSizes(float size) {
            this.topLeftCornerSize = new FixedCornerSize(size);
            this.topRightCornerSize = new FixedCornerSize(size);
            this.bottomRightCornerSize = new FixedCornerSize(size);
            this.bottomLeftCornerSize = new FixedCornerSize(size);
        }

        /** Leaves every field unset. */
        public Builder(int empty) {
        }
    }
}
