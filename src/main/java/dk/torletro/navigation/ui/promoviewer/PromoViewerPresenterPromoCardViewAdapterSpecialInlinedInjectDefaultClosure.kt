@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package dk.torletro.navigation.ui.promoviewer

import unnamed.FeatureConfigReader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import unnamed.PromoViewerPresenter
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/** Resolves the injected [FeatureConfigReader] for the promo card adapter. */
class PromoViewerPresenterPromoCardViewAdapterSpecialInlinedInjectDefaultClosure(
  adapter: PromoViewerPresenter.PromoCardViewAdapter
) : () -> FeatureConfigReader {

  /**
   * The adapter is held as its KoinComponent view so the scope choice below can test for a scoped
   * component.
   */
  private val thisInject: KoinComponent = adapter
  private val qualifier: Qualifier? = null
  private val parameters: ParametersDefinition? = null

  /**
   * Resolves a fresh FeatureConfigReader each time it is invoked, with no qualifier and no
   * parameters.
   */
  override fun invoke(): FeatureConfigReader {
    val component = thisInject
    // a scoped component resolves from its own scope, otherwise from the root scope
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get(FeatureConfigReader::class, qualifier, parameters)
  }
}
