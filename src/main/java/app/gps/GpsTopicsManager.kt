/*
 * Holds shared state: a single-thread executor created on first use, and an atomic started flag
 * set to false.
 */
package app.gps

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()

    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    private val started = AtomicBoolean(false)
}
