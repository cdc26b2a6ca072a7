package unnamed

/** 时钟组件的日期数字: 不足两位时前面补 0 (如 3 -> "03")。 */
object DigitFormatter {
    fun padTwoDigits(value: Int): String = value.toString().padStart(2, '0')
}
