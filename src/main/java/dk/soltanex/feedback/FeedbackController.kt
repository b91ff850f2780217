/*
 * Defines feedback prompt states and a reminder delay of 3 days, which is 259,200,000
 * milliseconds.
 */
package dk.soltanex.feedback

import java.util.concurrent.TimeUnit

class FeedbackController {
    enum class ShownStrategy {
        NOT_SHOWN,
        AFTER3DAYS
    }

    companion object {
        val TIME_DELTA_TO_REMIND_USER = TimeUnit.DAYS.toMillis(3)
    }
}
