package unnamed

import android.content.Context
import android.util.TypedValue

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt

// Resolves a theme attribute to a packed color value.
fun colorResource(id: Int, composer: androidx.compose.runtime.a): Long {
    composer.O(-938725801)
    val localContext = AndroidCompositionLocals_androidKt.b
    // The context is read a second time below; both reads return the same composition local.
    val resourceId = ThemeAttributeResolver.resolve(composer.y(localContext) as Context, id).resourceId
    val context = composer.y(localContext) as Context
    val resources = CommonUtils2.getResources2(composer)
    val theme = context.theme
    val color = ColorFactory.fromArgb(ResourceLoader.ColorCompat.getColor(resources, resourceId, theme))
    composer.G()
    return color
}

// Resolves a theme attribute to a dimension in dp.
fun dimensionResource(id: Int, composer: androidx.compose.runtime.a): Float {
    composer.O(-464157132)
    val context = composer.y(AndroidCompositionLocals_androidKt.b) as Context
    // The TypedValue is cached in a composition slot so recomposition reuses one instance instead
    // of allocating.
    composer.O(1227685795)
    var cached = composer.g()
    if (cached === androidx.compose.runtime.a.a_2.a) {
        cached = TypedValue()
        composer.H(cached)
    }
    val value = cached as TypedValue
    composer.G()
    // resolveAttribute overwrites the cached TypedValue on every call, so its earlier contents
    // never leak through.
    context.theme.resolveAttribute(id, value, true)
    val resourceId = value.resourceId
    val density = composer.y(CompositionLocalsKt.h) as ScreenDensity
    // Dividing pixels by density gives dp; for example 48 px at density 3.0 yields 16.
    val dimension = CommonUtils2.getResources2(composer).getDimension(resourceId) / density.density
    composer.G()
    return dimension
}

// Resolves a theme attribute to a font family, or null when no typeface is found.
fun fontResource(id: Int, composer: androidx.compose.runtime.a): TypefaceFontFamily? {
    composer.O(-1036113099)
    val context = composer.y(AndroidCompositionLocals_androidKt.b) as Context
    val typeface = ResourceLoader.getFont(context, ThemeAttributeResolver.resolve(context, id).resourceId)
    // A missing typeface yields null rather than a default family.
    val fontFamily = if (typeface != null) {
        TypefaceFontFamily(TypefaceHolder(typeface))
    } else {
        null
    }
    composer.G()
    return fontFamily
}

// Resolves a theme attribute to a packed sp text unit.
fun spDimensionResource(id: Int, composer: androidx.compose.runtime.a): Long {
    composer.O(-1091644170)
    val resourceId = ThemeAttributeResolver.resolve(
        composer.y(AndroidCompositionLocals_androidKt.b) as Context,
        id
    ).resourceId
    val density = composer.y(CompositionLocalsKt.h) as ScreenDensity
    // The pixel dimension is converted by density and font scale before packing, so the stored
    // value is in sp units.
    val resources = CommonUtils2.getResources2(composer)
    val packed = TextUnitPacking.pack(
        4294967296L,
        resources.getDimension(resourceId) / (density.density * resources.configuration.fontScale)
    )
    composer.G()
    return packed
}
