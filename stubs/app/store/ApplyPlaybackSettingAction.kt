// Stand-in name: kotlinx.coroutines' Mutex (kotlinx.coroutines.sync.Mutex(), a MutexImpl) under the
// name StoreManager builds its lock by; every member hands on to the served Mutex.
package app.store

import kotlinx.coroutines.sync.Mutex

class ApplyPlaybackSettingAction : Mutex by Mutex()
