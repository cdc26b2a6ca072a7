/*
 * Base for tilt listeners. start registers this listener for the default sensor of the given type
 * at game rate, and stop unregisters it; with a null manager both calls do nothing. Subclasses set
 * tiltX and tiltY, and clamp limits a value to -1..1.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** 4D 壁纸跟随设备倾斜：监听一种传感器，把倾斜换算成 -1..1 的 [tiltX]、[tiltY] */
abstract class MySensorEventListener(private val sensorManager: SensorManager?, private val sensorType: Int) :
    SensorEventListener {

    @Volatile
    var tiltX = 0f
        protected set

    @Volatile
    var tiltY = 0f
        protected set

    fun start() {
        val manager = sensorManager ?: return
        manager.registerListener(this, manager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    protected fun clamp(value: Float) = value.coerceIn(-1f, 1f)
}
