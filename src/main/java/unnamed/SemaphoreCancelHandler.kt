/*
 * A cancel handler that calls release(permitIndex) on its semaphore whenever it is invoked,
 * whatever throwable is passed.
 */
package unnamed

class SemaphoreCancelHandler(
    private val semaphore: Semaphore,
    private val permitIndex: Int
) : CancelHandler() {
    override fun invoke(e: Throwable?) {
        semaphore.release(permitIndex)
    }

    override fun toString(): String {
        return "CancelSemaphoreAcquisitionHandler[$semaphore, $permitIndex]"
    }
}
