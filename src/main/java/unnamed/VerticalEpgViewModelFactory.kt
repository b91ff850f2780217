/*
 * Builds the guide's view model from a channels repository, which the screen must set first, and
 * an EPG repository taken from Koin.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dk.soltanex.channels.domain.UserChannelsRepository
import dk.torletro.tvuniverse.epg.VerticalEpgViewModel

import org.koin.java.KoinJavaComponent

/** Makes the TV guide's view model from the repositories that the screen hands it. */
class VerticalEpgViewModelFactory : ViewModelProvider.Factory {
    /**
     * Because it is lateinit, reading it throws if create runs before the screen assigns it.
     */
    lateinit var channelsRepository: UserChannelsRepository
    var userRepository: UserInfoRepository? = null

    /**
     * The cast is unchecked: whatever class is asked for, a VerticalEpgViewModel is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        VerticalEpgViewModel(channelsRepository, KoinJavaComponent.get(EpgRepository::class.java)) as T
}
