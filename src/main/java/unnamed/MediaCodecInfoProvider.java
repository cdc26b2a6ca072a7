/*
 * Supplies the codec decoders that match a MIME type and its secure and tunneling flags.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

public interface MediaCodecInfoProvider {
    /**
     * Default implementation, which delegates each query to ExoPlayer's MediaCodecUtil decoder
     * lookup.
     */
    MediaCodecInfoProvider DECODER_INFO_PROVIDER = MediaCodecUtil::getDecoderInfos;
    List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException;
}
