package app.network.json;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variation on {@link java.io.ByteArrayOutputStream} that uses a pool of byte blocks.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

	private final ByteArrayPool pool;

	/**
	 * Constructs a new PooledByteArrayOutputStream with a buffer of at least 256 bytes.
	 * When more space is needed, the buffer is replaced by one twice the required size.
	 */
	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// Even a smaller requested size gets at least 256 bytes from the pool.
		buf = this.pool.getBuf(Math.max(size, 256));
	}

	/**
	 * Ensures there is enough space in the buffer for the given number of
	 * additional bytes.
	 */
	private void ensureCapacity(int minCapacity) {
		// Is the buffer big enough?
		if (count + minCapacity <= buf.length) {
			return;
		}

		// Get a new buffer from the pool
		byte[] newbuf = pool.getBuf((count + minCapacity) * 2);
		// Only the first count bytes hold data, so only those are copied.
		System.arraycopy(buf, 0, newbuf, 0, count);

		// recycle old buffer
		pool.returnBuf(buf);
		buf = newbuf;
	}

	@Override
	public void close() throws IOException {
		// After close, buf is null, so any later write fails at buf.length.
		pool.returnBuf(buf);
		buf = null;
		super.close();
	}

	@Override
	public void finalize() {
		pool.returnBuf(buf);
	}

	@Override
	public synchronized void write(int oneByte) {
		// Growing through the pool first means the superclass never has to enlarge the array
		// itself. For example, with count 200 in a 256-byte buffer, writing 100 bytes needs 300,
		// so a 600-byte buffer is taken.
		ensureCapacity(1);
		super.write(oneByte);
	}

	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		ensureCapacity(len);
		super.write(buffer, offset, len);
	}
}
