package unnamed

import androidx.lifecycle.LiveData
import dk.torletro.base.utils.network.NetworkState
import dk.torletro.content.models.contentsection.ContentSection

/**
 * The state a content page's layout binds to: the network state and the page's sections.
 */
class ContentStateMediator(
    val networkStateLiveData: LiveData<NetworkState>,
    val sections: LiveData<List<ContentSection>>
)
