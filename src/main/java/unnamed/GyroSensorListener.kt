/*
 * Turns gyroscope angular speed into tilt by adding it up over the time between events, with clamp
 * keeping the sum in range.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener

/** 陀螺仪：把转动的角速度累加成倾斜，约 1 弧度为满幅 */
class GyroSensorListener(sensorManager: SensorManager?, context: Context) :
    MySensorEventListener(sensorManager, Sensor.TYPE_GYROSCOPE) {
    private var lastTimestamp = 0L

    override fun onSensorChanged(event: SensorEvent) {
        // The first event only records its timestamp, since there is no interval yet.
        if (lastTimestamp != 0L) {
            // Timestamps are in nanoseconds. For example, 0.5 rad/s over a 20 ms gap adds 0.01 to
            // the tilt.
            val seconds = (event.timestamp - lastTimestamp) / 1e9f
            tiltX = clamp(tiltX + event.values[1] * seconds)
            tiltY = clamp(tiltY + event.values[0] * seconds)
        }
        lastTimestamp = event.timestamp
    }
}
