/*
 * Implements a single ActionScope whose integer step, fixed at construction, selects the
 * transformation applied to each incoming value before the result goes to the delegate. Each step
 * casts the value to the type it expects, so a value of the wrong type throws ClassCastException.
 * Most steps always forward a result, but steps 5, 6, 8 and 9 forward only when a condition holds,
 * which makes them filters. Steps 10 to 23 read single entries from a preferences object and
 * substitute a default when an entry is absent, and any step outside 0 to 23 parses a background
 * type name.
 */
package app.karaoke.lambdas

import actions.ActionScope
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.kca.model.AudioResponse
import f4.a_2
import f4.b_2
import f4.g_2
import p0.e_2
import app.casting.playback.DeviceStorage
import app.related.DataStoreManager
import related.LyricsColors
import U1.U_2
import U1.W_2
import U1.c_2
import U1.d0_2
import U1.e0_2

/** Transforms each collected value according to [step] and passes the result on to [delegate]. */
class StepFunction(@JvmField val delegate: ActionScope<Any?>, @JvmField val step: Int) : ActionScope<Any?> {
    /**
     * The delegate is awaited inside this suspend call, so results reach it in the same order as
     * the values arrive.
     */
    override suspend fun invoke(value: Any?) {
        when (step) {
            // first() throws on an empty list, so this step needs at least one element.
            0 -> (value as List<*>).first().also { delegate.invoke(it) }
            // A null response or a missing video background still forwards null instead of
            // skipping the value.
            1 -> (value as AudioResponse?)?.videoBackground?.let { LyricsColors(it.textColor, it.wipeColor) }.also { delegate.invoke(it) }
            2 -> (value as List<*>).isEmpty().also { delegate.invoke(it) }
            3 -> (value as List<*>).isNotEmpty().also { delegate.invoke(it) }
            // The number is truncated to Long before the inclusive range check, so 3000.7 becomes
            // 3000 and passes, while 0 and 3001 fail.
            4 -> (value as Number).toLong().let { it in 1..3000 }.also { delegate.invoke(it) }
            // A false value is dropped, so the delegate only ever sees true.
            5 -> (value as Boolean).let { if (it) delegate.invoke(it) }
            // Any status other than PLAYING is dropped.
            6 -> (value as PlayerStatus).let { if (it == PlayerStatus.PLAYING) delegate.invoke(it) }
            // Only a data state carries a value; every other state ends in an exception.
            7 -> (value as d0_2).let { result -> when (result) {
                is c_2 -> result.b
                is e0_2 -> { throw IllegalStateException("This is a bug in DataStore. " + "Please file a bug at: " + "https://issuetracker.google.com/issues/new?component=907884&template=1466542") }
                is W_2 -> { throw result.b }
                is U_2 -> { throw IllegalStateException("This is a bug in DataStore. " + "Please file a bug at: " + "https://issuetracker.google.com/issues/new?component=907884&template=1466542") }
            } }.also { delegate.invoke(it) }
            // The packed value 9205357640488583168L marks an unspecified size.
            8 -> (value as e_2).a.let { size -> if (size == 9205357640488583168L) g_2.c
            else if (e_2.e(size) >= 0.5 && e_2.c(size) >= 0.5) g_2(
                if (e_2.e(size).isFinite()) a_2(p9.c_2.b(e_2.e(size))) else b_2.f,
                if (e_2.c(size).isFinite()) a_2(p9.c_2.b(e_2.c(size))) else b_2.f)
            else null }?.let { delegate.invoke(it) }
            // A null result is not forwarded, because the delegate call sits behind the safe-call
            // let.
            9 -> (value as f1.a_2).a.let { size -> if (f1.a_2.k(size)) null
            else g_2(if (f1.a_2.d(size)) a_2(f1.a_2.h(size)) else b_2.f, if (f1.a_2.c(size)) a_2(f1.a_2.g(size)) else b_2.f) }?.let { delegate.invoke(it) }
            10 -> (value as Y1.b_2).let { preferences -> DeviceStorage.parseCachedDevices(preferences).let { devices ->
                val n = System.currentTimeMillis() - DeviceStorage.cacheDuration
                // The comparison is strict: with a current time of 100000 and a cacheDuration of
                // 60000, the cutoff is 40000, so a lastSeenDate of 40000 is dropped and 40001 is
                // kept.
                devices.values.filter { device -> device.lastSeenDate > n }
            } }.also { delegate.invoke(it) }
            // A missing device id becomes an empty string.
            11 -> ((value as Y1.b_2).c(DeviceStorage.lastDeviceIdKey) as String? ?: "").also { delegate.invoke(it) }
            // Comparing with true maps both a missing entry and false to false.
            12 -> ((value as Y1.b_2).c(DataStoreManager.optionKey) == true).also { delegate.invoke(it) }
            13 -> ((value as Y1.b_2).c(DataStoreManager.textKey) as String? ?: "").also { delegate.invoke(it) }
            14 -> ((value as Y1.b_2).c(DataStoreManager.entryKey) as String? ?: "").also { delegate.invoke(it) }
            15 -> ((value as Y1.b_2).c(DataStoreManager.labelKey) as String? ?: "").also { delegate.invoke(it) }
            16 -> ((value as Y1.b_2).c(DataStoreManager.valueKey) as String? ?: "").also { delegate.invoke(it) }
            17 -> ((value as Y1.b_2).c(DataStoreManager.tagKey) as String? ?: "").also { delegate.invoke(it) }
            // A missing timestamp becomes 0L, but a stored value of another type makes the cast
            // throw rather than fall back.
            18 -> ((value as Y1.b_2).c(DataStoreManager.timestampKey) as Long? ?: 0L).also { delegate.invoke(it) }
            19 -> ((value as Y1.b_2).c(DataStoreManager.nameKey) as String? ?: "").also { delegate.invoke(it) }
            20 -> ((value as Y1.b_2).c(DataStoreManager.flagKey) == true).also { delegate.invoke(it) }
            // A missing count becomes 0.
            21 -> ((value as Y1.b_2).c(DataStoreManager.countKey) as Int? ?: 0).also { delegate.invoke(it) }
            22 -> ((value as Y1.b_2).c(DataStoreManager.codeKey) as String? ?: "").also { delegate.invoke(it) }
            23 -> ((value as Y1.b_2).c(DataStoreManager.toggleKey) == true).also { delegate.invoke(it) }
            else -> (value as String).let { if (it.isNotEmpty()) PlayerBackgroundType.valueOf(it) else PlayerBackgroundType.VideoBackground }.also { delegate.invoke(it) }
        }
    }
}
