package app.casting.playback

import app.related.DataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Flow over the app's preferences that gives whether the prompt was shown already (index 9, the
 * default variant of CastingStateMapper.java, which is left out with its StepFunction variants).
 */
class CastingStateMapper(val delegate: Flow<Preferences>, val index: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        delegate.collect { collector.emit(it[DataStoreManager.toggleKey] == true) }
    }
}
