/*
 * Each check asks for the default sensor of one type, and a null manager makes both checks false.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager

/** 设备有哪些可用于 4D 效果的传感器 */
class SensorChecker(private val sensorManager: SensorManager?) {
    fun hasGyroscope() = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null

    fun hasAccelerometer() = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
}
