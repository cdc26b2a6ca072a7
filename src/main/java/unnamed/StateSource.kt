package unnamed

/**
 * 网络状态的来源（观察者可从中取得）
 */
interface StateSource<T>
