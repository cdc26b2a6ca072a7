package unnamed

/**
 * 类型等价性检查器
 *
 * 负责检查两个类型是否等价
 */
object EquivalenceChecker {
    /**
     * 检查两个类型是否等价
     *
     * 委托给 TypeEqualityChecker 进行实际的检查。
     *
     * @param a 第一个类型
     * @param b 第二个类型
     * @return 如果两个类型等价返回 true，否则返回 false
     */
    fun areEquivalent(a: UnwrappedType, b: UnwrappedType): Boolean {
        return TypeEqualityChecker.isEqualType(TypeCheckerContext, a, b)
    }
}
