package com.bradalix.okio;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;
import java.io.Flushable;

/**
 * A receiver of bytes.
 *
 * <p>Implementers of this interface should override {@link #write}
 * and {@link #flush} to create a fully-functional sink.
 *
 * <p>The {@linkplain Timeout timeout} feature can be used to impose
 * additional constraints, like a maximum execution time for a write
 * operation.
 */
public interface Sink extends Closeable, Flushable {
    /**
     * Removes {@code byteCount} bytes from {@code source} and appends them
     * to this sink.
     */
    void write(Buffer source, long byteCount);

    /**
     * Pushes all buffered bytes to their final destination.
     */
    @Override
    void flush();

    /**
     * @return the timeout for this sink.
     */
    Timeout timeout();

    /**
     * @Description 关闭释放流  主动关闭释放流
     */
    @Override
    void close();
}
