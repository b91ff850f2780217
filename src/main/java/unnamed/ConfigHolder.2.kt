/*
 * Holds config, a single PresetHolder wrapping PresetSupplier(0), created once.
 */
@file:JvmName("ConfigHolderKt")

package unnamed

val config = PresetHolder(PresetSupplier(0))
