/*
 * Describes a vector image by name, default size, viewport, root group, tint and mirroring, and
 * offers a single-use Builder to assemble one. The builder keeps a stack of open groups with the
 * root at the bottom. addPath appends a path to the top group, and build folds each still-open
 * group into the one beneath it before wrapping the root into a spec. Each spec also takes an
 * instance id from a lock-guarded counter, which equals and hashCode ignore.
 */
package unnamed

class VectorImageSpec(
    val name: String,
    val defaultWidth: Float,
    val defaultHeight: Float,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val root: VectorGroupData,
    val tintColor: Long,
    val tintBlendMode: Int,
    val autoMirror: Boolean
) {

    /**
     * Sizes and viewport must be given, while name, tint color, blend mode and mirroring fall back
     * to defaults.
     */
    class Builder(
        val name: String = "",
        val defaultWidth: Float,
        val defaultHeight: Float,
        val viewportWidth: Float,
        val viewportHeight: Float,
        val tintColor: Long = PackedValueUtils.DefaultTintColor,
        val tintBlendMode: Int = 5,
        val autoMirror: Boolean = false
    ) {

        /**
         * The innermost open group is last. The root is pushed in init and build stops popping at
         * one entry, so the root stays at the bottom.
         */
        val groupStack = ArrayList<GroupNode>()

        /**
         * This becomes true only once build has produced a spec. build and addPath report through
         * ErrorReporter when it is already set.
         */
        var isConsumed = false

        val root = GroupNode()

        init {
            // add root node
            groupStack.add(root)
        }

        fun build(): VectorImageSpec {
            if (isConsumed) {
                ErrorReporter.report("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
            }

            // consume all unclosed groups
            while (groupStack.size > 1) {
                if (isConsumed) {
                    ErrorReporter.report("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                }

                // With the root, A and B open, B is popped and added to A, then A is popped and
                // added to the root.
                val group = groupStack.removeAt(groupStack.size -1)
                MediaCodecHelper.getFromEnd(1, groupStack).children.add(
                    VectorGroupData(
                        group.name,
                        group.rotation,
                        group.pivotX,
                        group.pivotY,
                        group.scaleX,
                        group.scaleY,
                        group.translationX,
                        group.translationY,
                        group.clipPathData,
                        group.children
                    )
                )
            }

            val rootGroup = VectorGroupData(
                root.name,
                root.rotation,
                root.pivotX,
                root.pivotY,
                root.scaleX,
                root.scaleY,
                root.translationX,
                root.translationY,
                root.clipPathData,
                root.children
            )

            val spec = VectorImageSpec(
                name,
                defaultWidth,
                defaultHeight,
                viewportWidth,
                viewportHeight,
                rootGroup,
                tintColor,
                tintBlendMode,
                autoMirror
            )
             // This is set only after the spec exists, so an exception while folding or
             // constructing leaves the builder unconsumed.
             isConsumed = true

            return spec
        }

        /**
         * A group on the builder side whose defaults mean no rotation or translation, unit scale
         * and the default clip path. Its children grow as paths and folded groups are added.
         */
        class GroupNode(
            val name: String = "",
            val rotation: Float = 0.0f,
            val pivotX: Float = 0.0f,
            val pivotY: Float = 0.0f,
            val scaleX: Float = 1.0f,
            val scaleY: Float = 1.0f,
            val translationX: Float = 0.0f,
            val translationY: Float = 0.0f,
            val clipPathData: List<PathNode> = VectorDefaults.emptyPath
        ) {
            val children: MutableList<VectorNode> = ArrayList()
        }

        companion object {
            /**
             * Wraps the nodes and fill type into a path with every other attribute fixed, and
             * attaches it to the innermost open group.
             */
            fun addPath(
                builder: Builder,
                data: ArrayList<PathNode>,
                fillType: PathIcon
            ) {
                if (builder.isConsumed) {
                    ErrorReporter.report("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                }

                val group = MediaCodecHelper.getFromEnd(1, builder.groupStack)
                group.children.add(
                    VectorPathData(
                        "",
                        data,
                        0,
                        fillType,
                        1.0f,
                        null,
                        1.0f,
                        1.0f,
                        0,
                        2,
                        1.0f,
                        0.0f,
                        1.0f,
                        0.0f
                    )
                )
            }
        }
    }

    /**
     * Compares every constructor property but not instanceId. Default sizes, tint color and blend
     * mode go through helper comparisons, while the viewport uses plain float equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorImageSpec) return false

        if (name != other.name) return false
        if (!DimensionUtils.areEqual(defaultWidth, other.defaultWidth)) return false
        if (!DimensionUtils.areEqual(defaultHeight, other.defaultHeight)) return false
        if (viewportWidth != other.viewportWidth) return false
        if (viewportHeight != other.viewportHeight) return false
        if (root != other.root) return false
        if (!PackedValueUtils.areEqual(tintColor, other.tintColor)) return false
        if (!ModeUtils.areEqual(tintBlendMode, other.tintBlendMode)) return false
        return autoMirror == other.autoMirror
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + defaultWidth.hashCode()
        result = 31 * result + defaultHeight.hashCode()
        result = 31 * result + viewportWidth.hashCode()
        result = 31 * result + viewportHeight.hashCode()
        result = 31 * result + root.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + tintBlendMode
        result = 31 * result + autoMirror.hashCode()
        return result
    }

    val instanceId: Int
    init {
        // The post-increment runs under LOCK, so concurrent constructions get distinct values: the
        // first spec gets 0, the next 1.
        instanceId = synchronized(LOCK) { instanceCounter++ }
    }

    companion object {
        class Lock2

        var instanceCounter = 0
        val LOCK = Lock2()
    }
}
