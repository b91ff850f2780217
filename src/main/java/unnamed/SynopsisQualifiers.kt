package unnamed

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifiers of the details page's definitions (ServiceDefinitions2). */
object SynopsisQualifiers {
    /** The dispatcher that SetReminderUseCase runs on. */
    @JvmField val reminderQualifier: Qualifier = named("reminder")
}
