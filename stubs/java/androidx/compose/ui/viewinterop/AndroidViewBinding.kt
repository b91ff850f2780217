/*
 * STAND-IN for androidx.compose.ui:ui-viewbinding's AndroidViewBinding, which is not served on the
 * registries this build reaches: shows a view binding's root inside Compose through AndroidView
 * (ui-android), inflating it with the given factory and running update on each recomposition.
 */
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/**
 * Unlike the library's AndroidViewBinding, fragments from FragmentContainerView tags in the layout
 * are never added or removed with the composition here.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            val parent = android.widget.FrameLayout(context)
            @Suppress("UNCHECKED_CAST")
            val binding = factory(LayoutInflater.from(context), parent, false)
            holder[0] = binding
            binding.root
        },
        modifier = modifier,
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T?)?.update()
        },
    )
}
