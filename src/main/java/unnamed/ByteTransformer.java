package unnamed;

/**
 * 字节转换接口
 */
public interface ByteTransformer {
    /**
     * 转换字节数组
     * @param data 输入的字节数组
     * @return 处理后的字节数组
     */
    byte[] transform(byte[] data);
}
