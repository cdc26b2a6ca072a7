/*
 * Base for wrappers whose string form is exactly that of delegate(); a subclass supplies only
 * delegate(), which must not return null.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

/**
 * 委托对象基类
 * <p>
 * toString 转发给底层委托对象。
 * </p>
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public abstract class DelegatingObject {
    /**
     * 获取底层委托对象
     *
     * @return 底层委托对象
     */
    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
