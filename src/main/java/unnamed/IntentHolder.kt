/*
 * Holds the last saved Intent; each save replaces it, null included.
 */
package unnamed

import android.content.Intent

/**
 * 保存启动页收到的 Intent
 */
object IntentHolder {
    var intent: Intent? = null
        private set

    fun saveIntent(intent: Intent?) {
        this.intent = intent
    }
}
