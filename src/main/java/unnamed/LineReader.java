/*
 * Reads text lines from an InputStream through a reusable byte buffer. readLine scans the buffered
 * bytes for '\n' and calls fillBuffer to refill when the buffer is used up. Lines that span
 * refills are joined in a ByteArrayOutputStream, and a trailing '\r' is dropped from each line.
 * readLine and close both lock on the stream. After close the buffer is null, so any further
 * readLine throws. The end of the stream shows up as an EOFException, not a null line.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    /**
     * 被读取的输入流，同时用作同步锁
     */
    public final InputStream stream;
    public final Charset charset;
    /**
     * buf 是个缓冲，备份流数据的。关闭后为 null。
     */
    public byte[] buf;
    /**
     * pos：缓冲中下一个未读字节的位置；end：缓冲中有效数据的结束位置，为 -1 时表示缓冲已标记为未填充
     */
    public int pos, end;

    // 默认缓冲大小 8192
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    // 校验参数并初始化缓冲
    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only Charsets.DEFAULT is accepted; any other charset fails here.
        if (!charset.equals(Charsets.DEFAULT)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        buf = new byte[capacity];
    }

    //从流中获取数据
    public final void fillBuffer() throws IOException {
        // Overwrites the whole buffer, so callers copy out any unread bytes before calling it.
        int n = stream.read(buf, 0, buf.length);
        if (n == -1) {
            throw new EOFException();
        }
        //读入新数据后从头开始
        pos = 0;
        end = n;
    }


    public boolean isEndOfStream(){
        return end == -1;
    }

    /**
     * 关闭输入流并释放缓冲
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // A second close finds buf null and does nothing.
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * 读取一行，返回的字符串不含行尾的 \n 或 \r\n
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // pos and end both start at 0, so the first call fills the buffer.
            if (pos >= end) {//开始的时候是end 0
                fillBuffer();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // For example, buffer "ab\r\ncd\n" finds '\n' at index 3 with '\r' at 2,
                    // returns "ab" and moves pos to 4; the next call returns "cd".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    //转换一下获得String,
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    //跳过\n，移动pos位置
                    pos = i + 1;
                    return res;
                }
            }

            // 行跨越多个缓冲时，用输出流拼接
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // A '\r' just before the '\n' is the last collected byte, whether it ended the
                    // previous buffer or sits in the new one, so it is trimmed here.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unfilled
                end = -1;
                fillBuffer();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // A '\n' at the first byte adds nothing beyond what was already collected.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
