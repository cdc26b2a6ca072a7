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

        // 各上报处取自己的那一个（取值是隐藏串）：设置成功页按场景码取 fromCodeN / fromOther，
        // 详情页按壁纸类型取 getText（静态）/ getOtherText（其它），落地页 factoryText，宠物页 getTextValue。
        fun fromCode0() = PresetText(StringDecoder.emptyString(""))
        fun fromCode1() = PresetText(StringDecoder.emptyString(""))
        fun fromCode3() = PresetText(StringDecoder.emptyString(""))
        fun fromCode7() = PresetText(StringDecoder.emptyString(""))
        fun fromCode8() = PresetText(StringDecoder.emptyString(""))
        fun fromOther() = PresetText(StringDecoder.emptyString(""))
        fun getText() = PresetText(StringDecoder.emptyString(""))
        fun getOtherText() = PresetText(StringDecoder.emptyString(""))
        fun factoryText() = PresetText(StringDecoder.emptyString(""))
        fun getTextValue() = PresetText(StringDecoder.emptyString(""))
    }
}
