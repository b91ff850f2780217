package dk.torletro.navigation

import android.view.LayoutInflater
import android.view.ViewGroup

import unnamed.FragmentContainerBinding

/**
 * Lets callers inflate the fragment container binding through a plain function value.
 */
internal val fragmentContainerInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContainerBinding =
    FragmentContainerBinding::inflate
