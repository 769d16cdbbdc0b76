/*
 * Detects a shake from sensor events: the three axis values are divided by Earth's gravity and
 * combined into one magnitude, and any magnitude above 2.3 g calls initialize on the assigned
 * dispatcher. Both callbacks return at once while CrashShield reports this instance as shielded.
 * Any throwable raised while handling an event goes to CrashShield instead of escaping the
 * listener.
 */
package app.tasks

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crash2.CrashShield
import app.dispatch.CallbackDispatcher

class ShakeDetector : SensorEventListener {

    /**
     * While this stays null, every sensor event is ignored.
     */
    var callback: CallbackDispatcher? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isShielded(this)) {
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isShielded(this)) {
            return
        }
        try {
            val dispatcher = this.callback
            if (dispatcher != null) {
                val values = event.values
                val x = values[0]
                val y = values[1]
                val z = values[2]
                /* Convert acceleration to g-force */
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()
                // Calculate the total G-force
                val gForce = Math.sqrt(gZ * gZ + (gY * gY + gX * gX))
                // Check if the G-force exceeds 2.3g
                if (gForce > 2.3) {
                    // This runs for every event above the threshold, not once per shake. For
                    // example, readings of 20, 15 and 5 m/s² give about 2.04, 1.53 and 0.51 g, a
                    // total of about 2.6 g, so they reach this call.
                    dispatcher.initialize()
                }
            }
        } catch (th: Throwable) {
            CrashShield.shield(th, this)
        }
    }
}
