/*
 * Builds a screen from a shared toolbar layout plus content from a subclass: onCreateView inflates
 * the frame, keeps its title view, then asks onCreateContentView for the content and places it in
 * the frame's content slot.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import yiuo.mobile.tv.R

/**
 * Screen of the older generation with its own header (toolbar with title, headline with channel
 * logo and date) above the content that the subclass builds in [onCreateContentView].
 */
abstract class ToolbarFragment : Fragment() {
  /**
   * Set on every onCreateView; reading it before the first call throws.
   */
  lateinit var baseView: View
  var titleView: TextView? = null

  abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    baseView = inflater.inflate(R.layout.toolbar_fragment, container, false)
    titleView = baseView.findViewById(R.id.toolbarTitle)
    val content = baseView.findViewById<FrameLayout>(R.id.toolbarContent)
    // The content FrameLayout is passed as container for layout params only; the returned view
    // must not already have a parent, since it is added here.
    content.addView(onCreateContentView(inflater, content, savedInstanceState))
    return baseView
  }
}
