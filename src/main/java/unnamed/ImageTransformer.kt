/*
 * Builds the ordered query pairs for an image request. imageUrlTransformer writes the source
 * pairs, buildParameters appends the size and fit, and transformations calls it with a Size and a
 * fixed fit. The order is always url, quality, blur, options, width, height, fit.
 */
package unnamed

import android.util.Size
import android.widget.ImageView.ScaleType
import dk.soltanex.image.domain.ImageRequest

/**
 * Builds the image scaler's query for a request: the source URL, its quality, the transform's
 * blur and options, and the size and fit to scale to. A blur of 0 is written "false", which the
 * URL builder leaves out.
 */
object ImageTransformer {

    /** Scale types by how the loader serves them: 1 crops, 2 to 4 fit, 5 and 6 are unsupported, 7 and 8 don't scale. */
    object SwitchMaps {
        @JvmField
        val `$SwitchMap$android$widget$ImageView$ScaleType` = IntArray(ScaleType.values().size).also {
            it[ScaleType.CENTER_CROP.ordinal] = 1
            it[ScaleType.FIT_CENTER.ordinal] = 2
            it[ScaleType.FIT_START.ordinal] = 3
            it[ScaleType.FIT_END.ordinal] = 4
            it[ScaleType.FIT_XY.ordinal] = 5
            it[ScaleType.MATRIX.ordinal] = 6
            it[ScaleType.CENTER.ordinal] = 7
            it[ScaleType.CENTER_INSIDE.ordinal] = 8
        }
    }

    @JvmStatic
    fun imageUrlTransformer(request: ImageRequest, options: Map<String, String>): ArrayList<QueryParameter> {
        val parameters = ArrayList<QueryParameter>()
        // A request without a URL throws IllegalStateException before any pair exists.
        parameters.add(QueryParameter("url", request.url ?: throw IllegalStateException("ImageRequest requires a valid URL")))
        parameters.add(QueryParameter("quality", request.quality.value.toString()))
        // No transform counts as 0; 5 gives "5", while 0 or -1 give "false".
        val blur = request.transform?.blur ?: 0
        parameters.add(QueryParameter("blur", if (blur > 0) blur.toString() else "false"))
        // A name already present, such as quality, is added as a second pair rather than replacing
        // the first.
        options.forEach { (name, value) -> parameters.add(QueryParameter(name, value)) }
        return parameters
    }

    @JvmStatic
    fun buildParameters(request: ImageRequest, fit: ImageRequest.Fit, width: Int, height: Int): ArrayList<QueryParameter> {
        val parameters = imageUrlTransformer(request, request.transform?.options ?: emptyMap())
        parameters.add(QueryParameter("width", width.toString()))
        parameters.add(QueryParameter("height", height.toString()))
        // Only CENTER_CROP becomes "crop"; every other fit is sent as "fit".
        parameters.add(QueryParameter("fit", if (fit == ImageRequest.Fit.CENTER_CROP) "crop" else "fit"))
        return parameters
    }

    /**
     * A 300 by 200 size yields width=300, height=200 and fit=fit, because the fit passed is always
     * FIT_CENTER.
     */
    @JvmStatic
    fun transformations(request: ImageRequest, params: Size): ArrayList<QueryParameter> =
        buildParameters(request, ImageRequest.Fit.FIT_CENTER, params.width, params.height)
}
