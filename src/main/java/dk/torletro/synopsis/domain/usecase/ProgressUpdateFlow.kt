package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisIntent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge

/** Each progress update of [upstream] turned into the page's intents by [transform], [concurrency] at a time. */
@OptIn(ExperimentalCoroutinesApi::class)
class ProgressUpdateFlow(
    upstream: Flow<SynopsisIntent.UpdateProgress>,
    transform: suspend (SynopsisIntent.UpdateProgress) -> Flow<SynopsisIntent>,
    concurrency: Int
) : Flow<SynopsisIntent> by upstream.flatMapMerge(concurrency, transform)
