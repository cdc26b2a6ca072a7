/*
 * Generic callback that receives one value of type T and returns nothing.
 */
package unnamed;

/**
 * 消费者接口
 */
public interface Consumer2<T> {
    void accept(T value);
}
