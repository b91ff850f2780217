/*
 * Hosts a PlayerFragment that plays the FallbackMediaAsset passed in the launching intent, stored
 * under the asset's class name.
 */
package dk.torletro.fallback.player

import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import dk.soltanex.player.PlayerFragment
import dk.torletro.fallback.media.info.FallbackMediaAsset
import dk.torletro.play.controls.PlayerControlsType

import yiuo.mobile.tv.R

class FallbackPlayerActivity :AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fallback_player)
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second player.
        if (savedInstanceState == null) {
            // A missing extra throws IllegalStateException, and the cast below throws
            // ClassCastException if another Parcelable type was stored under this key.
            val intent = intent.getParcelableExtra<Parcelable?>(FallbackMediaAsset::class.java.name) ?: error("Missing expected screen arguments, key: ${FallbackMediaAsset::class.java.name}")
            val fallbackMediaAsset = intent as FallbackMediaAsset
            supportFragmentManager.beginTransaction().add(R.id.playerContainer, PlayerFragment().apply { arguments = Bundle().apply { putParcelable(PlayerFragment.PlayerArguments::class.java.name, PlayerFragment.PlayerArguments(PlayerControlsType.Fallback(fallbackMediaAsset,true), false)) } }, "PlayerFragment").commit()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
