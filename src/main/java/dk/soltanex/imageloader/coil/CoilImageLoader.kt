/*
 * Loads images through Coil in two ways. The static path sends an image straight into an
 * ImageView, enqueued on the loader taken from the view's context. The instance path resolves a
 * URL from the request and hands the result to caller callbacks as a Bitmap or as an error. Both
 * paths wrap the request's transformations the same way and apply errorDrawableRes when it is set.
 */
package dk.soltanex.imageloader.coil

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest as CoilImageRequest
import coil.target.ImageViewTarget
import coil.target.Target
import coil.transition.CrossfadeTransition

import dk.soltanex.image.domain.ImageRequest
import dk.soltanex.image.domain.ImageRequest.Transition

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import unnamed.CoilTransformation
import unnamed.ImageCallbacks
import unnamed.ImageLoaderProvider
import unnamed.ImageRequestManager
import unnamed.ImageTransformer
import unnamed.ImageUrlBuilder

class CoilImageLoader(
    private val context: Context,
    requestManager: ImageRequestManager,
    private val imageLoader: ImageLoaderProvider
) {
    // Main-thread scope for loads that are executed instead of enqueued
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> })

    companion object {
        // Wraps each domain transformation together with the load URL, keeping list order; an
        // empty list yields no transformations.
        private fun buildTransformations(
            url: String,
            request: ImageRequest
        ): ArrayList<CoilTransformation> {
            val transformations = ArrayList<CoilTransformation>()
            request.transformations.forEach {
                transformations.add(CoilTransformation(url, it))
            }
            return transformations
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun loadIntoView(
            imageView: ImageView,
            url: String,
            request: ImageRequest,
        ) {
            val imageLoader = imageView.context.imageLoader
            val builder = CoilImageRequest.Builder(imageView.context).apply {
                data(url)
                target(ImageViewTarget(imageView))
            }
            builder.transformations(buildTransformations(url, request))

            // CROSS_FADE fades over 100 ms, while NONE leaves Coil's default transition in place.
            when (request.transition) {
                Transition.NONE -> {}
                Transition.CROSS_FADE -> builder.transitionFactory(CrossfadeTransition.Factory(100))
            }

            request.errorDrawableRes?.let { builder.error(it) }
            request.withPlaceholder?.let {
                builder.placeholder(it)
            }

            val loadRequest = builder.build()
            // Always enqueued, whatever request.enqueue says; calling dispose on the same view
            // cancels the load.
            imageLoader.enqueue(loadRequest)
        }

    }

    /**
     * Cancels any Coil request attached to this view, such as one started by loadIntoView.
     */
    fun dispose(
        imageView: ImageView
    ) {
        imageView.dispose()
    }

    fun loadImage(
        callbacks: ImageCallbacks,
        request: ImageRequest
    ) {
        // A transform, which is present by default, replaces the raw URL with one built from the
        // request and the transform's options.
        val buildImageUrl = request.transform?.let {
            ImageUrlBuilder().buildImageUrl(
                ImageTransformer.imageUrlTransformer(request, it.options)
            )
        }
        // Falls back to request.url when no URL was built; with neither, it throws before any load
        // starts.
        val url = buildImageUrl ?: request.url ?: throw IllegalStateException("ImageRequest requires a valid URL")

        val builder = CoilImageRequest.Builder(context).apply {
            data(url)
            transformations(buildTransformations(url, request))
            target(object : Target {
                override fun onStart(placeholder: Drawable?) {}

                override fun onSuccess(result: Drawable) {
                    // Only bitmap-backed results reach onSuccess; any other drawable type is
                    // reported through onError along with that drawable.
                    if (result is BitmapDrawable) {
                        callbacks.onSuccess(result.bitmap)
                    } else {
                        callbacks.onError(result)
                    }
                }

                override fun onError(error: Drawable?) {
                    // The drawable comes from errorDrawableRes when that is set and may otherwise
                    // be null.
                    callbacks.onError(error)
                }
            })
        }
        request.errorDrawableRes?.let { builder.error(it) }
        val loadRequest = builder.build()

        // Enqueued loads use Coil's own dispatching. Otherwise execute suspends in the
        // main-immediate scope, and the target still receives the result. The scope's handler
        // swallows exceptions, and its SupervisorJob keeps one failure from cancelling other
        // loads.
        if (request.enqueue) {
            context.imageLoader.enqueue(loadRequest)
        } else {
            scope.launch {
                context.imageLoader.execute(loadRequest)
            }
        }
    }
}
