package unnamed;

import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;

/**
 * 输出缓冲区感知接口
 */
public interface OutputBufferAware {
    /**
     * 设置输出存储 buffer
     *
     * @param outputBuffer buffer
     */
    void setOutputBuffer(VideoDecoderOutputBuffer outputBuffer);
}
