package com.dalritro.pipi.wallpaper.widget_new.step

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.StepRecordStore
import unnamed.decode

/**
 * 计步: 监听系统计步传感器, 把当日步数记入 [StepRecordStore] 供步数组件显示
 */
class StepService : Service(), SensorEventListener {

    // 当日开始计数时传感器的累计值
    private var baseline = -1f

    // baseline 所属的日期
    private var baselineDate: String? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val total = event.values[0]
        val date = TimeUtils.getNowString(SimpleDateFormat(decode(""), Locale.getDefault()))
        if (date != baselineDate) {
            baseline = -1f
            baselineDate = date
        }
        if (baseline < 0) baseline = total - StepRecordStore.getTodaySteps()
        StepRecordStore.saveRecord(date, (total - baseline).toInt())
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDestroy() {
        (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(this)
        super.onDestroy()
    }
}
