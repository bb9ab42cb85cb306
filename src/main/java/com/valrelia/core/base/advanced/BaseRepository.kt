package com.valrelia.core.base.advanced

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the repositories: requests run on the io dispatcher.
 */
open class BaseRepository {

    protected suspend fun <T> withIO(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
}
