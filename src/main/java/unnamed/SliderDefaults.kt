/*
 * Holds a shared saver and a default indication style for sliders.
 */
package unnamed

public object SliderDefaults {
    val saver = Saver(ViewFactoryProvider(1), ColorUtils.kindSix)

    val defaultStyle = IndicationStyle(true, Float.NaN, PackedValueUtils.unspecified)
}
