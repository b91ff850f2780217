/*
 * Shows Toast messages from Java or Kotlin: the text overload takes an optional duration, and the
 * resource overload resolves the string and always uses the short duration.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun show(context: Context, @androidx.annotation.StringRes message: Int) = show(context, context.getString(message))
}
