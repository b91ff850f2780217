/*
 * Hosts the login screens for one login method: the view is a container layout, and once it exists
 * the login navigation graph is started at that method's screen, set on the activity's nav host,
 * and attachNavigation is called. close removes the fragment and then calls detachNavigation.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.findNavController
import dk.torletro.auth.login.LoginMethod
import yiuo.mobile.tv.R

/**
 * Definition of a fragment that can be used to display selected login method
 */
abstract class LoginContainerFragment(
    val loginMethod: LoginMethod
) : Fragment(), LoginContainerContract {

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout's root must be a FrameLayout, since any other root type fails this cast.
        return (inflater.inflate(
            R.layout.fragment_login_container,
            container,
            false
        ) ?: throw NullPointerException("rootView")) as FrameLayout
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val id = when (loginMethod) {
            LoginMethod.LIMITED_INPUT -> R.id.limitedInputLoginFragment
            LoginMethod.DELEGATED -> R.id.delegatedLoginFragment
            // IP has no screen, so a fragment built with it fails as soon as its view is created.
            LoginMethod.IP -> throw IllegalStateException("No UI implemented for IP login!")
        }
        // With no activity the graph is left unchanged, yet attachNavigation still runs.
        activity?.let { fa ->
            val navController = fa.findNavController(R.id.navHostFragment)
            val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_login)
            // The start destination is set before the graph is installed, so the graph opens on
            // the chosen login screen.
            navGraph.setStartDestination(id)
            navController.setGraph(navGraph, Bundle(0))
        }
        attachNavigation()
    }

    /** Takes the container, and the login screens in it, away; the navigator then moves on. */
    override fun close() {
        parentFragmentManager.commit { remove(this@LoginContainerFragment) }
        detachNavigation()
    }
}
