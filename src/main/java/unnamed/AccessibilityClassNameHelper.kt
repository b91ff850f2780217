/*
 * Copies a view's accessibility class name, as a string, into a ViewStructure.
 */
package unnamed

import android.view.View
import android.view.ViewStructure

internal object AccessibilityClassNameHelper {
	fun applyClassName(structure: ViewStructure, view: View) {
		structure.setClassName(view.accessibilityClassName.toString())
	}
}
