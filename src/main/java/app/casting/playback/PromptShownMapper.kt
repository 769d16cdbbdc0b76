/*
 * Turns each preferences snapshot from the delegate flow into a boolean that is true only when the
 * chosen key holds true, so a missing key reads as false.
 */
package app.casting.playback

import app.related.DataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Flow over the app's preferences that gives whether the prompt was shown already (index 9, the
 * default variant of CastingStateMapper.java, which is left out with its StepFunction variants),
 * or with index 2 the saved lead vocal flag (KaraokeQueueCollector).
 */
class CastingStateMapper(val delegate: Flow<Preferences>, val index: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Index 2 selects optionKey; every other index, not only 9, falls back to toggleKey.
        val key = if (index == 2) DataStoreManager.optionKey else DataStoreManager.toggleKey
        // The key is chosen once per collection, and each upstream snapshot is forwarded in order.
        delegate.collect { collector.emit(it[key] == true) }
    }
}
