package unnamed

import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper

/** Chinese text to pinyin (jpinyin). */
object PinyinConverter {
    fun toPinyin(text: String, separator: String, format: PinyinFormat): String =
        PinyinHelper.convertToPinyinString(text, separator, format)
}
