/*
 * Shows a Toast from any Context, short unless another duration is passed.
 */
package unnamed

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
