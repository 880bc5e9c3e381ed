/*
 * Turns accelerometer readings into shake callbacks by comparing the total acceleration, in units
 * of Earth gravity, against a fixed threshold. setListener, onAccuracyChanged and onSensorChanged
 * each return early when CrashGuard.isReported(this) is true, and pass any throwable to
 * CrashGuard.report.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crash.CrashGuard
import kotlin.math.sqrt

/**
 * Detects a shake from accelerometer readings and notifies the registered [ShakeListener].
 */
class ShakeDetector : SensorEventListener {
    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        if (CrashGuard.isReported(this)) return
        try {

        this.listener = listener
        }catch (t: Throwable){ CrashGuard.report(t,this) }

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isReported(this)) return
        try {

        }catch (t: Throwable){ CrashGuard.report(t,this) }

    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isReported(this)) return
        try {

        if (listener != null) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // Dividing by gravity gives g units, so a device at rest reading (0, 0, 9.81) gives
            // gForce of about 1.
            val gX = x / SensorManager.GRAVITY_EARTH
            val gY = y / SensorManager.GRAVITY_EARTH
            val gZ = z / SensorManager.GRAVITY_EARTH

            // gForce will be close to 1 when there is no movement
            val gForce = sqrt(gX.toDouble() * gX + gY.toDouble() * gY + gZ.toDouble() * gZ)

            // A reading of (20, 10, 10) gives about (2.04, 1.02, 1.02) g, so gForce is about 2.50
            // and onShake fires. This check runs on every sensor event, so one shake can trigger
            // several calls.
            if (gForce > 2.3) {
                listener!!.onShake()
            }
        }
        }catch (t: Throwable){ CrashGuard.report(t,this) }

    }

    interface ShakeListener {
        fun onShake()
    }
}
