/*
 * Shows a dialog built by a Koin-supplied DialogFactory. The factory is looked up once, on the
 * first show, and reused; each call builds a new dialog with the given title.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package dk.torletro.synopsis.mobile

import androidx.fragment.app.FragmentManager
import kotlin.LazyThreadSafetyMode
import unnamed.DialogFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import unnamed.FragmentDialogLauncher

class RentalScreenNavigationRouterImpl: FragmentDialogLauncher, KoinComponent {

    /**
     * The first thread to read the value resolves the factory, and the others wait for it. It
     * comes from this component's own scope when it has one, otherwise from the root scope.
     */
    private val dialogLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val scope = if (this is KoinScopeComponent) this.scope else getKoin().scopeRegistry.rootScope
        scope.get<DialogFactory>(DialogFactory::class, null, null)
    }

    /**
     * The dialog is added to manager under tag.
     */
    override fun show(manager: FragmentManager, tag: String, title: String) {
        dialogLazy.value.create(
            DialogFactory.DialogParams(title)
        ).show(manager, tag)
    }

}
