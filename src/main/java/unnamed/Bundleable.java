/*
 * Objects write themselves into an Android Bundle through toBundle, and a matching Creator
 * rebuilds an instance from such a Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * 可转换为 Bundle 的对象
 */
public interface Bundleable {

    /**
     * 可反序列化接口
     */
    interface Creator<T extends Bundleable> {

        T fromBundle(Bundle bundle);

    }

    Bundle toBundle();
}
