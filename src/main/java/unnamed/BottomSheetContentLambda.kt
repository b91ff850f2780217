/*
 * Wraps BottomSheetHost as a Compose content function bound to a view model and a sheet, so it can
 * be passed where a composable lambda is expected.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * Composable content of the bottom sheet.
 */
class BottomSheetContentLambda(
	private val viewModel: PlayerViewModel<*>,
	private val sheet: com.google.android.material.bottomsheet.b,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// When the changed bits report unchanged inputs and the composer is skipping, the group is
		// skipped instead of recomposing.
		when {
			(changed and 0b1011) == 0b0010 && composer.skipping -> composer.skipToGroupEnd()
			else -> {
				BottomSheetHost(viewModel, null, sheet, null, composer, 520, 10)
			}
		}
	}
}
