/*
 * Keeps the air-conditioner widget's state as one JSON string in SharedPreferences and changes it
 * through pure transition functions. Each transition returns a copied state, or null when the
 * change is not allowed. The matching action method loads the stored state, applies the
 * transition, then saves and posts the result on EventBus; a null result means nothing is saved or
 * posted. Apart from power, every control is rejected while the unit is off, and temperature stays
 * within 16..30.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class AirConditionerWidgetManager private constructor() {

    companion object {
        /**
         * The single preferences key under which the whole serialized state is stored.
         */
        private val STORAGE_KEY = StringDecoder.decode("")

        /**
         * Created once on first access, and synchronized so concurrent first calls share one
         * instance.
         */
        val INSTANCE: AirConditionerWidgetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AirConditionerWidgetManager()
        }

        /** 模式 */
        const val MODE_COOL = 1
        const val MODE_HEAT = 2
        const val MODE_DRY = 2

        /** 风速 */
        const val MIN_WIND_SPEED = 1
        /**
         * Wind speed cycles through MIN_WIND_SPEED..MAX_WIND_SPEED, i.e. 1, 2, 3.
         */
        const val MAX_WIND_SPEED = 3
    }

    fun loadState(): AirConditionerWidgetState {
        // A missing key yields the empty default, which becomes a fresh default state.
        val jsonString = SPUtils.getInstance().getString(STORAGE_KEY, "")
        return if (jsonString.isEmpty()) {
            AirConditionerWidgetState()
        } else {
            GsonUtils.fromJson(jsonString, AirConditionerWidgetState::class.java)
        }
    }

    /**
     * Saves before posting, so a subscriber that calls loadState while handling the event reads
     * the new state.
     */
    private fun saveAndPost(state: AirConditionerWidgetState) {
        val jsonString = GsonUtils.toJson(state)
        SPUtils.getInstance().put(STORAGE_KEY, jsonString)
        postStateChanged(state)
    }

    private fun postStateChanged(state: AirConditionerWidgetState) {
        EventBus.getDefault().post(state)
    }

    /**
     * 切换电源
     */
    fun togglePower(state: AirConditionerWidgetState): AirConditionerWidgetState {
        // Allowed in any state, so togglePowerNow always saves and posts.
        return state.copy(state = !state.state)
    }

    fun togglePowerNow() {
        val newState = togglePower(loadState())
        saveAndPost(newState)
    }

    /**
     * 切换模式
     */
    fun toggleModeState(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        // Returns null while powered off; toggleMode then skips saving and posting.
        if (!state.state) return null
        // A value of MODE_COOL becomes MODE_HEAT; any other value, including MODE_HEAT, becomes
        // MODE_COOL.
        val nextMode = if (state.mode == MODE_COOL) MODE_HEAT else MODE_COOL
        return state.copy(mode = nextMode)
    }

    fun toggleMode() {
        val currentState = loadState()
        val newState = toggleModeState(currentState) ?: return
        saveAndPost(newState)
    }

    /**
     * 切换风向
     */
    fun toggleWindDirection(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // A value of 1 becomes 0; any other value becomes 1.
        val nextDirection = if (state.windDirection == 1) 0 else 1
        return state.copy(windDirection = nextDirection)
    }

    fun toggleWindDirectionNow() {
        val currentState = loadState()
        val newState = toggleWindDirection(currentState) ?: return
        saveAndPost(newState)
    }

    /**
     * 增加温度
     */
    fun increaseTemperature(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // Upper bound is 30: 29 becomes 30, while a state already at 30 returns null and is not
        // saved.
        if (state.temperature >= 30) return null
        return state.copy(temperature = state.temperature + 1)
    }

    fun raiseTemperature() {
        val currentState = loadState()
        val newState = increaseTemperature(currentState) ?: return
        saveAndPost(newState)
    }

    /**
     * 减少温度
     */
    fun decreaseTemperature(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // Lower bound is 16: 17 becomes 16, while a state already at 16 returns null.
        if (state.temperature <= 16) return null
        return state.copy(temperature = state.temperature - 1)
    }

    fun lowerTemperature() {
        val currentState = loadState()
        val newState = decreaseTemperature(currentState) ?: return
        saveAndPost(newState)
    }

    /**
     * 切换风速
     */
    fun cycleWindSpeed(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // For example, 3 wraps to 1 and 1 becomes 2; any value other than MAX_WIND_SPEED is
        // incremented.
        val nextWindSpeed = if (state.windSpeed == MAX_WIND_SPEED) {
            MIN_WIND_SPEED
        } else {
            state.windSpeed + 1
        }
        return state.copy(windSpeed = nextWindSpeed)
    }

    fun cycleWindSpeedNow() {
        val currentState = loadState()
        val newState = cycleWindSpeed(currentState) ?: return
        saveAndPost(newState)
    }
}
