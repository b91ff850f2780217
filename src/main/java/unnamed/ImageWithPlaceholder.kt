/*
 * Loads an image through a Coil AsyncImagePainter and draws it with Compose's Image. The request
 * URL is image.url run through ImageTransformer.buildParameters with FIT_CENTER and the values 500
 * and 500, then mapped by UrlListMapper. placeholderRes becomes the placeholder and errorRes is
 * set to null. Modifier, alignment, scale, alpha and color filter pass straight to Image.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImagePainter

import dk.soltanex.image.domain.ImageRequest

import yiuo.mobile.tv.R

@Composable
fun AsyncImage(
  modifier: Modifier,
  image: ImageSource,
  @DrawableRes placeholderRes: Int = R.drawable.ic_placeholder,
  contentDescription: String,
  alignment: AlignmentHolder = AlignmentHolder.defaultAlignment,
  contentScale: ImageContentScale = ImageContentScale.defaultScale,
  alpha: Float,
  colorFilter: ImageColorFilter? = null
) {
  val context = LocalContext.current
  val painter: AsyncImagePainter = PainterFactory.rememberPainter(
    contentRequest = ImageRequestBuilder.Builder(context = context).apply {
      imageUrl = UrlListMapper().map(
        ImageTransformer.buildParameters(
          ImageRequest(image.url),
          ImageRequest.Fit.FIT_CENTER,
          500,
          500
        )
      )
      this.placeholderRes = placeholderRes
      errorRes = null
    }.build()
  )
  Image(
    painter,
    contentDescription = contentDescription,
    modifier = modifier,
    alignment = alignment,
    contentScale = contentScale,
    alpha = alpha,
    colorFilter = colorFilter
  )
}
