/*
 * Describes an image load as an immutable request plus a mutable Builder that creates and edits
 * it. Builder.build fills each unset field from an ImageDefaults object or by inspecting the
 * target view and context, finding a Lifecycle and picking a SizeResolver and Scale. The request
 * keeps the builder's raw size resolver, scale, listener and precision in an ImageRequestOptions,
 * and toBuilder reads those back, so values that were resolved rather than set are chosen again on
 * the next build. Resolved lifecycle, size resolver and scale carry over only under the same
 * Context.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.size.DisplaySizeResolver
import coil.size.Precision
import coil.size.Scale
import coil.size.Size
import coil.size.ViewSizeResolver
import okhttp3.Headers

/**
 * Immutable result of Builder.build; defaults holds the raw builder choices and defaultsLogger the
 * ImageDefaults the builder used, both of which toBuilder reads back.
 */
class ImageRequestBuilder(
    val context: Context,
    val model: Any,
    val target: Target?,
    val bitmapConfig: Bitmap.Config,
    val precision: Precision,
    val transformations: List<Transformation>,
    val listener: Transition.ImageListener,
    val headers: Headers,
    val parameters: TagMap,
    val allowConversionToBitmap: Boolean,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val premultipliedAlpha: Boolean,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val placeholderFactory: UseCaseDispatcher,
    val errorFactory: UseCaseDispatcher,
    val fallbackFactory: UseCaseDispatcher,
    val transitionFactory: UseCaseDispatcher,
    val lifecycle: Lifecycle,
    val sizeResolver: SizeResolver,
    val scale: Scale,
    val extras: ParameterMap,
    val placeholderResId: Int?,
    val placeholderDrawable: Drawable?,
    val errorResId: Int?,
    val defaults: ImageRequestOptions,
    val defaultsLogger: ImageDefaults
) {
    /**
     * Starts a Builder under this request's own Context, so its resolved lifecycle, size resolver
     * and scale are kept.
     */
    fun toBuilder(): Builder = Builder(this, context)

    /**
     * Mutable collector of request settings where null means unset; build resolves each one from
     * an explicit value first, then a copied fallback where one exists, then defaults or view
     * inspection.
     */
    class Builder {
        val context: Context
        // Supplies every value that build takes without a builder setting, such as bitmapConfig,
        // allowRgb565, cache policies and the drawable factories.
        var defaults: ImageDefaults
        var model: Any?
        var target: Target?
        var precision: Precision?
        var transformations: List<Transformation>
        var listener: Transition.ImageListener?
        val headers: Headers.Builder?
        val parameters: MutableMap<String, Any>?
        val allowConversionToBitmap: Boolean
        // Fixed at construction: true for a fresh builder, otherwise the source request's
        // premultipliedAlpha; build writes it to the request's premultipliedAlpha, not to
        // allowHardware.
        val allowHardware: Boolean
        val extras: ParameterMap.Builder?
        var placeholderResId: Int?
        var placeholderDrawable: Drawable?
        var errorResId: Int?
        
        var lifecycle: Lifecycle?
        var sizeResolver: SizeResolver?
        var scale: Scale?
        var defaultSizeResolver: SizeResolver?
        var defaultScale: Scale?
        
        constructor(context: Context) {
            // A fresh builder leaves every optional field null so build resolves it, starting from
            // ImageDefaultsHolder.DEFAULT with bitmap conversion allowed.
            this.context = context
            this.defaults = ImageDefaultsHolder.DEFAULT
            this.model = null
            this.target = null
            this.precision = null
            this.transformations = emptyList()
            this.listener = null
            this.headers = null
            this.parameters = null
            this.allowConversionToBitmap = true
            this.allowHardware = true
            this.extras = null
            this.placeholderResId = null
            this.placeholderDrawable = null
            this.errorResId = null
            this.lifecycle = null
            this.sizeResolver = null
            this.scale = null
            this.defaultSizeResolver = null
            this.defaultScale = null
        }
        
        // Turns a built request back into editable form; headers and parameters become new mutable
        // builders or maps, so later edits go into those.
        constructor(request: ImageRequestBuilder, context: Context) {
            this.context = context
            this.defaults = request.defaultsLogger
            this.model = request.model
            this.target = request.target
            // Precision, listener, sizeResolver and scale come from request.defaults, which holds
            // the values set on the builder before build (possibly null) rather than the resolved
            // ones.
            this.precision = request.defaults.precision
            this.transformations = request.transformations
            this.listener = request.defaults.listener
            this.headers = request.headers.newBuilder()
            this.parameters = request.parameters.map.toMutableMap()
            this.allowConversionToBitmap = request.allowConversionToBitmap
            this.allowHardware = request.premultipliedAlpha
            this.extras = ParameterMap.Builder(request.extras)
            this.placeholderResId = request.placeholderResId
            this.placeholderDrawable = request.placeholderDrawable
            this.errorResId = request.errorResId
            this.sizeResolver = request.defaults.sizeResolver
            this.scale = request.defaults.scale
            
            // Resolution in build uses the Context, so the resolved values are reused only for the
            // identical Context and are otherwise derived again. The lifecycle is then treated as
            // explicitly set, while size resolver and scale only sit behind explicit values as
            // fallbacks.
            if (request.context === context) {
                this.lifecycle = request.lifecycle
                this.defaultSizeResolver = request.sizeResolver
                this.defaultScale = request.scale
            } else {
                this.lifecycle = null
                this.defaultSizeResolver = null
                this.defaultScale = null
            }
        }
        
        // Produces the request by taking each builder value or its replacement; it only reads
        // builder fields, so it can be called repeatedly.
        fun build(): ImageRequestBuilder {
            // An unset model becomes ModelDefaults.MODEL_NONE, because the request's model is
            // non-null.
            val model = model ?: ModelDefaults.MODEL_NONE
            val target = target
            val bitmapConfig = defaults.bitmapConfig
            val precision = precision ?: defaults.precision
            val transformations = transformations
            val listener = listener ?: defaults.listener
            // Missing headers, parameters and extras fall back to shared empty instances; set ones
            // are turned into request objects through build() or copyOf.
            val headers = headers?.build() ?: Defaults.EMPTY_HEADERS
            val parameters = parameters?.let { TagMap(copyOf(it)) } ?: TagMap.EMPTY
            val allowConversionToBitmap = allowConversionToBitmap
            // allowHardware and allowRgb565 always come from defaults; the builder's own
            // allowHardware feeds premultipliedAlpha two lines down.
            val allowHardware = defaults.allowHardware
            val allowRgb565 = defaults.allowRgb565
            val premultipliedAlpha = this.allowHardware
            val memoryCachePolicy = defaults.memoryCachePolicy
            val diskCachePolicy = defaults.diskCachePolicy
            val networkCachePolicy = defaults.networkCachePolicy
            val placeholderFactory = defaults.placeholderFactory
            val errorFactory = defaults.errorFactory
            val fallbackFactory = defaults.fallbackFactory
            val transitionFactory = defaults.transitionFactory
            
            // Without an explicit lifecycle, the search starts from the target view's context, or
            // else from the builder's context, and follows ContextWrapper.baseContext until a
            // LifecycleOwner appears. For example, a ContextWrapper around a LifecycleOwner yields
            // that owner's lifecycle, while a chain ending in a plain Context yields
            // GlobalLifecycle.
            val lifecycle = lifecycle ?: run {
                var ctx: Context? = if (target is ViewTarget) target.view.context else context
                var lc: Lifecycle? = null
                
                while (true) {
                    if (ctx is LifecycleOwner) {
                        lc = ctx.lifecycle
                        break
                    }
                    if (ctx is ContextWrapper) {
                        ctx = ctx.baseContext
                    } else {
                        break
                    }
                }
                lc ?: GlobalLifecycle
            }
            
            // Size precedence runs from an explicit sizeResolver, to the fallback copied from a
            // same-Context request, to a resolver picked from the target view, and finally to
            // DisplaySizeResolver for the context when there is no ViewTarget.
            val sizeResolver: SizeResolver = sizeResolver ?: run {
                if (defaultSizeResolver != null) {
                    defaultSizeResolver!!
                } else {
                    val view = target?.let { 
                        if (it is ViewTarget) it.view else null 
                    }
                    if (view != null) {
                        // ImageViews with CENTER or MATRIX scale type load at Size.ORIGINAL; any
                        // other view, such as an ImageView in CENTER_CROP, is measured by
                        // DefaultViewSizeResolver.
                        if (view is ImageView && (view.scaleType == ImageView.ScaleType.CENTER || view.scaleType == ImageView.ScaleType.MATRIX)) {
                            FixedSizeResolver(Size.ORIGINAL)
                        } else {
                            DefaultViewSizeResolver(view, true)
                        }
                    } else {
                        DisplaySizeResolver(context)
                    }
                }
            }
            
            // Scale precedence mirrors size: an explicit scale, then the copied fallback, then the
            // scale type of the view behind a ViewSizeResolver or ViewTarget.
            val scale = scale ?: run {
                if (defaultScale != null) {
                    defaultScale!!
                } else {
                    // This reads the builder's sizeResolver field rather than the value resolved
                    // above, so only an explicitly set ViewSizeResolver supplies the view here.
                    val view = (this.sizeResolver as? ViewSizeResolver<*>)?.view
                        ?: target?.let { 
                            if (it is ViewTarget) it.view else null 
                        }
                    
                    // Only FIT_START, FIT_CENTER, FIT_END and CENTER_INSIDE give Scale.FIT; any
                    // other type, such as CENTER_CROP or FIT_XY, gives Scale.FILL.
                    if (view is ImageView) {
                        when (view.scaleType) {
                            ImageView.ScaleType.FIT_START,
                            ImageView.ScaleType.FIT_CENTER,
                            ImageView.ScaleType.FIT_END,
                            ImageView.ScaleType.CENTER_INSIDE -> Scale.FIT
                            else -> Scale.FILL
                        }
                    } else {
                        // Views other than ImageView, and targets without a view, scale with FIT.
                        Scale.FIT
                    }
                }
            }
            
            val extras = extras?.let { ParameterMap(copyOf(it.map)) } ?: ParameterMap.EMPTY
            val placeholderResId = placeholderResId
            val placeholderDrawable = placeholderDrawable
            val errorResId = errorResId
            // Records the builder's raw, possibly null sizeResolver, scale, listener and
            // precision, which the copy constructor restores so that a rebuilt request resolves
            // them again.
            val defaults = ImageRequestOptions(
                this.sizeResolver, this.scale, this.listener, this.precision
            )
            val defaultsLogger = this.defaults
            
            return ImageRequestBuilder(
                context, model, target, bitmapConfig, precision, transformations,
                listener, headers, parameters, allowConversionToBitmap, allowHardware,
                allowRgb565, premultipliedAlpha, memoryCachePolicy, diskCachePolicy,
                networkCachePolicy, placeholderFactory, errorFactory, fallbackFactory,
                transitionFactory, lifecycle, sizeResolver, scale, extras,
                placeholderResId, placeholderDrawable, errorResId, defaults, defaultsLogger
            )
        }
        
        // Drops the lifecycle and the copied size and scale fallbacks so the next build derives
        // them from the current target and context, for example after the target has changed.
        fun reset() {
            lifecycle = null
            defaultSizeResolver = null
            defaultScale = null
        }
    }
    
    /**
     * Value equality across all 29 constructor properties, each compared with ==; the identity
     * check is only a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageRequestBuilder && 
               context == other.context &&
               model == other.model &&
               target == other.target &&
               bitmapConfig == other.bitmapConfig &&
               precision == other.precision &&
               transformations == other.transformations &&
               listener == other.listener &&
               headers == other.headers &&
               parameters == other.parameters &&
               allowConversionToBitmap == other.allowConversionToBitmap &&
               allowHardware == other.allowHardware &&
               allowRgb565 == other.allowRgb565 &&
               premultipliedAlpha == other.premultipliedAlpha &&
               memoryCachePolicy == other.memoryCachePolicy &&
               diskCachePolicy == other.diskCachePolicy &&
               networkCachePolicy == other.networkCachePolicy &&
               placeholderFactory == other.placeholderFactory &&
               errorFactory == other.errorFactory &&
               fallbackFactory == other.fallbackFactory &&
               transitionFactory == other.transitionFactory &&
               lifecycle == other.lifecycle &&
               sizeResolver == other.sizeResolver &&
               scale == other.scale &&
               extras == other.extras &&
               placeholderResId == other.placeholderResId &&
               placeholderDrawable == other.placeholderDrawable &&
               errorResId == other.errorResId &&
               defaults == other.defaults &&
               defaultsLogger == other.defaultsLogger
    }
    
    /**
     * Folds every property into one Int using factors of 31, counting a null target or null
     * resource field as 0.
     */
    override fun hashCode(): Int {
        // The larger multipliers skip slots that always hash to zero
        var result = context.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * 31 * 31 * 31 * result + bitmapConfig.hashCode()
        result = 31 * 31 * result + precision.hashCode()
        result = 31 * 31 * 31 * result + transformations.hashCode()
        result = 31 * result + listener.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + parameters.map.hashCode()
        result = 31 * result + allowConversionToBitmap.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        result = 31 * result + placeholderFactory.hashCode()
        result = 31 * result + errorFactory.hashCode()
        result = 31 * result + fallbackFactory.hashCode()
        result = 31 * result + transitionFactory.hashCode()
        result = 31 * result + lifecycle.hashCode()
        result = 31 * result + sizeResolver.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + extras.map.hashCode()
        result = 31 * 31 * result + (placeholderResId?.hashCode() ?: 0)
        result = 31 * result + (placeholderDrawable?.hashCode() ?: 0)
        result = 31 * result + (errorResId?.hashCode() ?: 0)
        result = 31 * 31 * 31 * 31 * result + defaults.hashCode()
        result = 31 * result + defaultsLogger.hashCode()
        return result
    }
}
