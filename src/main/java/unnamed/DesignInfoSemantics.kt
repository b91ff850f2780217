/*
 * Declares a semantics key and a delegated property on SemanticsPropertyReceiver, used to attach a
 * ConstraintLayout DesignInfoProvider to a node's semantics.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider

public val designInfoProviderKey: SemanticsPropertyKey<DesignInfoProvider> =
	SemanticsPropertyKey(name = "DesignInfoProvider")

public var SemanticsPropertyReceiver.designInfoProvider: DesignInfoProvider by designInfoProviderKey
