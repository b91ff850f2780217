/*
 * Shared AutofillCallback singleton that overrides none of the base callbacks.
 */
package unnamed

import android.view.autofill.AutofillManager

object NoOpAutofillCallback : AutofillManager.AutofillCallback()
