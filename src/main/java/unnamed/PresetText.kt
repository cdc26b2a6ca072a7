/*
 * Holds a fixed text that is chosen by factory methods. The private constructor means instances
 * only come from the companion, and each factory call builds a new instance. Every factory except
 * empty() passes its fixed literal through StringDecoder.emptyString, while empty() stores the
 * empty string directly.
 */
package unnamed

class PresetText private constructor(val text: String) {
    companion object PresetFactory {
        fun first(): PresetText {
            return PresetText(StringDecoder.emptyString("AQ=="))
        }

        fun second(): PresetText {
            return PresetText(StringDecoder.emptyString("AA=="))
        }

        fun third(): PresetText {
            return PresetText(StringDecoder.emptyString("Ag=="))
        }

        fun fourth(): PresetText {
            return PresetText(StringDecoder.emptyString("Aw=="))
        }

        fun empty(): PresetText {
            return PresetText("")
        }

        fun fifth(): PresetText {
            return PresetText(StringDecoder.emptyString("BQ=="))
        }

        fun sixth(): PresetText {
            return PresetText(StringDecoder.emptyString("BA=="))
        }

        // 宠物页的上报取它自己的隐藏串
        fun getTextValue() = PresetText(StringDecoder.emptyString(""))
    }
}
