package unnamed;

import java.io.Writer;

/**
 * {@link java.io.Writer Writer} that collects characters in a
 * {@link StringBuilder} and clears the collected text at every newline,
 * flush and close.
 */
public final class StringBuilderWriter extends Writer {

    /** The builder. */
    public final StringBuilder buffer;

    /**
     * Create a new {@link StringBuilderWriter} with an initial capacity of 128.
     */
    public StringBuilderWriter() {
        this.buffer = new StringBuilder(128);
    }

    /**
     * Drops the collected text; the string is built but not passed anywhere.
     */
    public final void flushBuffer() {
        if (this.buffer.length() > 0) {
            String out = this.buffer.toString();

            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override
    public void close() {
        flushBuffer();
    }

    /**
     * Behaves like {@link #close()}
     */
    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        // A newline is never stored; it only clears what came before it. Text with no newline
        // stays until flush or close.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];

            if (c == '\n') {
                flushBuffer();
            }
            else {
                this.buffer.append(c);
            }
        }
    }
}
