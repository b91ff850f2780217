package unnamed

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The older screens' view model of an activity (made by the default factory on first use). */
inline fun <reified VM : ViewModel> ComponentActivity.from(): Lazy<VM> = lazy { ViewModelProvider(this)[VM::class.java] }

/** Shows a short toast of the string. */
fun Context.toast(@StringRes message: Int) = ToastHelper.show(this, message)
