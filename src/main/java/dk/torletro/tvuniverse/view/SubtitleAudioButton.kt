/*
 * Image button with the subtitles icon that forwards clicks to an optional Listener and hides
 * itself while disabled.
 */
package dk.torletro.tvuniverse.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import yiuo.mobile.tv.R

class SubtitleAudioButton(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private var listener: Listener? = null

    init {
        setImageResource(R.drawable.ic_subtitles)
        setOnClickListener { listener?.onSelected() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // GONE rather than INVISIBLE, so a disabled button also gives up its layout space.
        visibility = if (enabled) View.VISIBLE else View.GONE
    }

    interface Listener {
        fun onSelected()
    }
}
