/*
 * Turns each accelerometer reading into tilt by dividing X and Y by standard gravity, with X's
 * sign flipped, and then clamping; values[0] = 4.9 gives about -0.5 for tiltX before the clamp.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener

/** 加速度计：由重力在屏幕两轴上的分量得出倾斜 */
class AccelSensorListener(sensorManager: SensorManager?, context: Context) :
    MySensorEventListener(sensorManager, Sensor.TYPE_ACCELEROMETER) {

    override fun onSensorChanged(event: SensorEvent) {
        tiltX = clamp(-event.values[0] / SensorManager.GRAVITY_EARTH)
        tiltY = clamp(event.values[1] / SensorManager.GRAVITY_EARTH)
    }
}
