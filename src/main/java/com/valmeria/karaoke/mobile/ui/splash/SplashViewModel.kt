/*
 * Holds splash-screen state for the update check. loadData starts applicationUpdater.checkUpdate
 * in the view model's scope without waiting for it. The update type starts at Checking and, with a
 * progress value, sits in Compose state that setUpdateType and outside callers write.
 */
package com.valmeria.karaoke.mobile.ui.splash

import account.LoginManager
import androidx.compose.runtime.mutableStateOf
import com.valmeria.karaoke.mobile.updater.UpdateType
import com.valmeria.kca.model.LatestApkVersion
import kotlinx.coroutines.launch
import playback.PlayerManager
import playback.SongQueueManager
import tf.v_2
import updater.ApplicationUpdater
import viewmodels.BaseViewModel

class SplashViewModel(
    val loginManager: LoginManager,
    val songQueueManager: SongQueueManager,
    val playerManager: PlayerManager,
    val applicationUpdater: ApplicationUpdater,
) : BaseViewModel() {
    var updateJob: v_2? = null
    var latestApkVersion: LatestApkVersion? = null
    val _updateType = mutableStateOf<UpdateType>(UpdateType.Checking)
    val updateProgress = mutableStateOf(0f)

    var searchText = ""

    override suspend fun loadData() {
        // Launched rather than awaited, so loadData returns before the check completes.
        scope.launch { applicationUpdater.checkUpdate() }
    }

    fun setUpdateType(type: UpdateType) {
        _updateType.value = type
    }
}
