package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.io.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@GwtIncompatible
@ElementTypesAreNonnullByDefault
public abstract class LineBufferingWriter {

    private StringBuilder line = new StringBuilder();
    private boolean sawCarriageReturn;

    /**
     * Emits a single completed line through the subclass's line-delivery
     * mechanism.
     *
     * @param line       The line content, excluding any line terminator characters.
     * @param terminator The line terminator as specified in the input: {@code ""} if none,
     *                   or one of {@code "\r\n"}, {@code "\r"}, or {@code "\n"}.
     */
    public abstract void writeLine(String line, String terminator)
            throws IOException;

    /**
     * Emits the buffered line with the terminator implied by a pending carriage
     * return and {@code sawNewline}, then starts a new buffer.
     *
     * @return {@code sawNewline}
     */
    @CanIgnoreReturnValue
    private boolean emitLine(boolean sawNewline) throws IOException {
        String separator = sawCarriageReturn ? (sawNewline ? "\r\n" : "\r") : (sawNewline ? "\n" : "");
        this.writeLine(this.line.toString(), separator);
        this.line = new StringBuilder();
        this.sawCarriageReturn = false;
        return sawNewline;
    }

    /**
     * Buffers the given characters, emitting every line completed by them.
     */
    public void write(char[] cbuf, int off, int len) throws IOException {

        // A carriage return left over from a previous write pairs with a leading
        // newline here; that newline is then consumed as part of the terminator.
        int s = off;
        int end = off + len;

        if (this.sawCarriageReturn && len > 0) {
            if (this.emitLine(cbuf[off] == '\n')) {
                s++;
            }
        }

        for (int i = s; i < end; i++) {
            switch (cbuf[i]) {

                case '\r':
                    this.line.append(cbuf, s, i - s);
                    this.sawCarriageReturn = true;
                    if (i + 1 < end) {
                        if (this.emitLine(cbuf[i + 1] == '\n')) {
                            i++;
                        }
                    }
                    s = i + 1;
                    break;

                case '\n':
                    this.line.append(cbuf, s, i - s);
                    this.emitLine(true);
                    s = i + 1;
                    break;

                default:
            }
        }

        this.line.append(cbuf, s, end - s);
    }

    /**
     * Emits any pending partial line or trailing carriage return.
     */
    public void flush() throws IOException {

        if (this.sawCarriageReturn || this.line.length() > 0) {
            this.emitLine(false);
        }
    }
}
