/*
 * Turns each accelerometer reading into a force in units of Earth gravity and sets a flag once
 * that force passes 2.7. Nothing is measured until sensorListener is registered with sensorManager
 * for the accelerometer.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/** Tells a shake of the device: the accelerometer's force past 2.7 g sets shakeDetected (the owner registers sensorListener). */
class ShakeDetector(context: Context) {
    /**
     * Set to true here and never cleared by this class, so it stays true after the first shake.
     */
    @JvmField
    var shakeDetected = false

    @JvmField
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Null on a device without an accelerometer, and then there is no sensor to register for.
     */
    @JvmField
    val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    @JvmField
    val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
            // The vector length includes gravity, so a device at rest gives about 9.81 / 9.80665 ≈
            // 1.0. A reading needs a length above about 26.5 m/s² to count.
            if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > 2.7f) shakeDetected = true
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = kotlin.Unit
    }
}
