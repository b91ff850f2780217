package unnamed

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.ViewKt
import yiuo.mobile.tv.R

class ViewDetachListener(val composeView: AbstractComposeView) : View.OnAttachStateChangeListener{
    /**
     * Attaching needs no work. Only detaching matters here.
     */
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        // The composition is only disposed when no parent view is tagged
        // as a pooling container.
        val isPooled = ViewKt.b(composeView).any { it is View && (it.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false)}

        if (!isPooled) {
            composeView.c()
        }
    }
}
