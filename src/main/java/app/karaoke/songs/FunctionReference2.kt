/*
 * Wraps the view model's reaction to a language change as a suspend function value. The shared
 * QueueLoadTrigger counter is used to skip the first language emitted.
 */
package app.karaoke.songs

import app.queuelog.QueueLoadTrigger
import kotlin.coroutines.Continuation

/**
 * The language collector of [viewModel]: the first language is the one the data loads in
 * anyway, so only a later one reloads the data, forced, so that a finished load runs again in
 * the new language. [completion] is the continuation the decompiled lambda was built with;
 * collectLatest starts this one on its own.
 */
class FunctionReference2(
    private val trigger: QueueLoadTrigger,
    private val viewModel: BaseViewModel,
    completion: Continuation<*>?,
) : suspend (String) -> Unit {
    override suspend fun invoke(language: String) {
        // Post-increment means the test reads the old count. The first call sees 0 and only bumps
        // it; every later call (count 1, 2, and so on) forces a reload.
        if (trigger.count++ > 0) {
            viewModel.reload(true)
        }
    }
}
