/*
 * Wraps a single EmptyListValue in a read-only property.
 */
package dk.torletro.navigation.ui.placeholders.emptylist

import unnamed.EmptyListValue

internal class ValueHolder(val value: EmptyListValue)
