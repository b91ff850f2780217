/*
 * Activity whose only content is an empty FrameLayout that fills the screen. It is built in code
 * rather than inflated, and its id is R.id.playerRoot so it can be found by that id.
 */
package dk.torletro.mediaplayer.drataza

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import dk.torletro.mediaplayer.R

class PlayerContainerActivity: AppCompatActivity() {

  companion object {

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val rootView = FrameLayout(this)
    rootView.layoutParams =
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
    rootView.id = R.id.playerRoot

    setContentView(rootView)
  }
}
