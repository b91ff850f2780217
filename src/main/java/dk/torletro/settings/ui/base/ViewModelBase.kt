package dk.torletro.settings.ui.base

import androidx.lifecycle.ViewModel

/** Base of the settings pages' view models. */
abstract class ViewModelBase : ViewModel()
