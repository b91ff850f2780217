/*
 * Exposes the generated binding's inflate as a function value that takes an inflater, an optional
 * parent and an attach flag.
 */
package dk.torletro.navigation

import android.view.LayoutInflater
import android.view.ViewGroup

import dk.torletro.navigation.databinding.MainNavigationContainerBinding

internal val fragmentContainerInflater: (LayoutInflater, ViewGroup?, Boolean) -> MainNavigationContainerBinding =
    MainNavigationContainerBinding::inflate
