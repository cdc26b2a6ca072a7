package unnamed

/**
 * 用于存储尺寸信息
 */
class SizeInfo {
    var scale: Float = 0.toFloat() //缩放比例
    var width: Int = 0 //宽度
    var height: Int = 0 //高度
}
