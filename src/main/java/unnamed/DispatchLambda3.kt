/*
 * Runs one of ten actions chosen by index: values 0 to 8 each have their own branch, and any other
 * value, negatives included, takes the last one. Each branch casts receiver and value to the types
 * it needs, so an index paired with the wrong receiver fails with a cast exception. Branches that
 * only cause effects return Unit, while the others return false, a CheckResult, a BatteryStatus or
 * a range value.
 */
package unnamed

import dk.soltanex.search.ui.SearchViewModel
import dk.soltanex.synopsis.ui.PlayerContentComponent
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import dk.torletro.mediaplayer.WarnType
import dk.torletro.play.playback.PlaybackFragment
import yiuo.mobile.tv.R

public class DispatchLambda3(
	@JvmField val index: Int,
	@JvmField val receiver: Any?
) : UnaryFunction {
	override fun invoke(value: Any?): Any? = when (index) {
		0 -> {
			val node = value as ParentSemanticsNode
			// The flag is set before the block fills the receiver, and semantics are invalidated
			// only after the block has run.
			node.semanticsSet = true
			node.semanticsBlock.invoke(receiver as SemanticsReceiver)
			NodeUtils.requireLayoutNode(node).invalidateSemantics()
			false
		}
		1 -> {
			(receiver as ChromecastController).updateState(
				PlaybackState.Error(
					value as Exception,
					indicatorType = WarnType.CHROMECAST
				)
			)
			Unit
		}
		2 -> {
			(receiver as ValidityChecker).source
				.current()
				.isValid
				.let { isValid ->
					if (isValid) {
						CheckResult.Valid
					} else {
						CheckResult.Invalid
					}
				}
		}
		3 -> {
			val fragment = receiver as PlaybackFragment
			val error = (value as Event).getContentIfNotHandled() as PlayapiErrors.PlayapiError?
			if (error != null) {
				val dialogFactory = (fragment.errorDialogFragmentFactory as LazyValue).getValue() as ErrorDialogFactory
				val title = error.title ?: fragment.getString(R.string.PlaybackGenericError)

				dialogFactory
					.create(ErrorDialogFactory.Params(title, error.message))
					.p0(fragment.t(), "PlayApiErrorDialog")

				fragment.viewModel.dispatch(PlaybackAction.Exit(0))
			}
			Unit
		}
		4 -> {
			(receiver as PlayerContentComponent).modelState.update(value as SynopsisUiModel)
			Unit
		}
		5 -> {
			val query = value as String
			(receiver as SearchViewModel).onQueryChanged(query)
			Unit
		}
		6 -> {
			val amount = value as Int
			with(receiver as BatteryStatus) {
				// A null percentage counts as 0: amount 5 with 80 percent gives fromLevel(85), and
				// with null gives fromLevel(5).
				BatteryStatus.fromLevel(amount + (batteryManager.getBatteryPercentage() ?: 0))
			}
		}
		7 -> with(receiver as PlaybackWatchdog) {
			logger.log("Concurrency", "Still playing...")
			Unit
		}
		8 -> {
			val range = value as androidx.compose.ui.text.b.c<*>

			val item = range.a as androidx.compose.ui.text.b.a
			val styles = receiver as LinkStyles

			// Only an item of either listed class whose b is null is rebuilt, with styles placed
			// between its a and c; anything else returns range unchanged.
			if (item is androidx.compose.ui.text.e.b && item.b == null) {
				androidx.compose.ui.text.b.c.a(range, androidx.compose.ui.text.e.b(item.a, styles, item.c), 0, 14)
			} else if (item is androidx.compose.ui.text.e.a && item.b == null) {
				androidx.compose.ui.text.b.c.a(range, androidx.compose.ui.text.e.a(item.a, styles, item.c), 0, 14)
			} else {
				range
			}
		}
		else -> {
			androidx.compose.ui.layout.u.a.d(
				value as androidx.compose.ui.layout.u.a,
				receiver as androidx.compose.ui.layout.u,
				0,
				0
			)
			Unit
		}
	}

}
