/*
 * Converts PCM audio to little-endian 16-bit for an ExoPlayer audio chain. onConfigure accepts six
 * encodings and returns NOT_SET for input already 16-bit. queueInput sizes an output buffer from
 * the encoding, keeps or computes each sample's two most significant bytes, consumes all input and
 * flips the output for reading.
 */
package unnamed;

import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 将8/24/32位整数、大端16位或浮点PCM数据转换成小端PCM16。
 */
public final class PcmAudioProcessor extends BaseAudioProcessor {

  @SuppressWarnings("ByteBufferBackingArray")
  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int size = limit - position;

    // Output size per input: 8-bit doubles, 24-bit keeps 2 of every 3 bytes, 32-bit and float keep
    // half, big-endian 16-bit is unchanged. Example: 12 bytes of 24-bit input are 4 samples
    // needing 8 bytes.
    int resampledSize;
    switch (inputAudioFormat.encoding) {
      case C.ENCODING_PCM_8BIT:
        resampledSize = size * 2;
        break;
      case C.ENCODING_PCM_24BIT:
        resampledSize = (size / 3) * 2;
        break;
      case C.ENCODING_PCM_32BIT:
        resampledSize = size / 2;
        break;
      case C.ENCODING_PCM_16BIT_BIG_ENDIAN:
        resampledSize = size;
        break;
      case C.ENCODING_PCM_FLOAT:
        resampledSize = size / 2;
        break;
      default:
        // 不支持的编码。
        throw new IllegalStateException();
    }

    ByteBuffer buffer = replaceOutputBuffer(resampledSize);
    switch (inputAudioFormat.encoding) {
      case C.ENCODING_PCM_8BIT:
        // Process 8-bit unsigned samples to 16-bit.
        for (int i = position; i < limit; i++) {
          buffer.put((byte) 0);
          // Subtracting 128 recentres unsigned samples, and the result becomes the high byte over
          // a zero low byte; 0xFF becomes 0x7F00.
          buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
        }
        break;
      case C.ENCODING_PCM_16BIT_BIG_ENDIAN:
        // Process big endian 16-bit to little endian 16-bit.
        for (int i = position; i < limit; i += 2) {
          buffer.put(inputBuffer.get(i + 1));
          buffer.put(inputBuffer.get(i));
        }
        break;
      case C.ENCODING_PCM_24BIT:
        // Process little endian 24-bit to little endian 16-bit.
        for (int i = position; i < limit; i += 3) {
          // Drops the least significant byte of each sample, truncating rather than rounding.
          buffer.put(inputBuffer.get(i + 1));
          buffer.put(inputBuffer.get(i + 2));
        }
        break;
      case C.ENCODING_PCM_32BIT:
        // Process little endian 32-bit to little endian 16-bit.
        for (int i = position; i < limit; i += 4) {
          // Bytes 2 and 3 of each four are the top half of the sample.
          buffer.put(inputBuffer.get(i + 2));
          buffer.put(inputBuffer.get(i + 3));
        }
        break;
      case C.ENCODING_PCM_FLOAT:
        // Process little endian float to 16-bit.
        for (int i = position; i < limit; i += 4) {
          // Clamping before scaling makes out-of-range floats saturate rather than wrap; 0.5f
          // gives 16383, written low byte first. getFloat reads in the input buffer's own byte
          // order.
          short value = (short) (Util.constrainValue(inputBuffer.getFloat(i), -1.0f, 1.0f) * Short.MAX_VALUE);
          buffer.put((byte) (value & 0xFF));
          buffer.put((byte) ((value >> 8) & 0xFF));
        }
        break;
      case C.ENCODING_PCM_16BIT:
      default:
        // 不支持的编码。
        throw new IllegalStateException();
    }

    // 读取所有输入数据。
    ((Buffer) inputBuffer).position(inputBuffer.limit());
    ((Buffer) buffer).flip();
  }

  @Override
  public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
      throws AudioProcessor.UnhandledAudioFormatException {
    @C.PcmEncoding int encoding = inputAudioFormat.encoding;
    if (encoding != C.ENCODING_PCM_8BIT
        && encoding != C.ENCODING_PCM_16BIT
        && encoding != C.ENCODING_PCM_24BIT
        && encoding != C.ENCODING_PCM_32BIT
        && encoding != C.ENCODING_PCM_16BIT_BIG_ENDIAN
        && encoding != C.ENCODING_PCM_FLOAT) {
      throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }

    // Accepted non-16-bit input keeps its rate and channel count; 16-bit input returns NOT_SET
    // since it needs no conversion.
    return encoding != C.ENCODING_PCM_16BIT
        ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, C.ENCODING_PCM_16BIT)
        : AudioProcessor.AudioFormat.NOT_SET;
  }
}
