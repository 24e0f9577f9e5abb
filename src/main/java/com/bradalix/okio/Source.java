package com.bradalix.okio;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

/**
 * A source of bytes.
 *
 * <p>The {@linkplain Timeout timeout} feature can be used to impose
 * additional constraints, like a maximum execution time for an operation.
 */
public interface Source extends Closeable {
    /**
     * Removes up to {@code byteCount} bytes from this and appends them
     * to {@code sink}. Returns the number of bytes read.
     */
    long read(Buffer sink, long byteCount);

    /**
     * @return the timeout for this source.
     */
    Timeout timeout();

    /**
     * @Description 关闭释放流  主动关闭释放流
     */
    @Override
    void close();
}
