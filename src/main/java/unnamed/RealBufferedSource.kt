/*
 * Wraps a Source with an in-memory Buffer2 and serves reads from that buffer. It pulls 8192-byte
 * chunks from the source when the buffer lacks the bytes a call needs. request and require fill
 * the buffer up to a byte count, and the fixed-size readers call require first, so they throw
 * EOFException when the source ends early. close releases the source once and clears the buffer,
 * and most entry points refuse to run after it. InputStreamAdapter and peek work over this same
 * buffer and closed flag.
 */
package unnamed

import okio.ByteString
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

class RealBufferedSource(
    val source: Source
) : BufferedSource {
    /**
     * Set only by close; read, request, skip, exhausted, indexOf, select and the stream adapter
     * check it before touching the buffer.
     */
    var closed = false
    /**
     * Bytes already pulled from source but not yet consumed; every read method consumes from here.
     */
    val buffer = Buffer2()

    /**
     * The early return makes repeated close calls harmless: the source is closed only once.
     */
    override fun close() {
        if (closed) {
            return
        }
        closed = true
        source.close()
        buffer.clear()
    }

    override fun isOpen(): Boolean = !closed

    /**
     * Refills only when the buffer is empty, so it may return fewer than byteCount bytes; for
     * example, with 100 bytes buffered, a request for 500 returns 100. Returns -1 only when the
     * buffer is empty and the source is at its end.
     */
    override fun read(sink: Buffer2, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (buffer.size == 0L) {
            // A zero-byte request returns 0 without reading from the source, even at end of input.
            if (byteCount == 0L) return 0L
            if (source.read(buffer, 8192L) == -1L) return -1L
        }

        val toRead = minOf(byteCount, buffer.size)
        return buffer.read(sink, toRead)
    }

    /**
     * Moves bytes that were already buffered plus the rest of the source into sink, and returns
     * the total moved.
     */
    override fun readAll(sink: Sink): Long {
        var totalBytesWritten = 0L
        while (source.read(buffer, 8192L) != -1L) {
            // Only full segments are written during the loop, so the partly filled tail stays in
            // the buffer for the next source read.
            val emitByteCount = buffer.completeSegmentByteCount()
            if (emitByteCount > 0L) {
                totalBytesWritten += emitByteCount
                sink.write(buffer, emitByteCount)
            }
        }
        val bufferSize = buffer.size
        if (bufferSize > 0L) {
            totalBytesWritten += bufferSize
            sink.write(buffer, bufferSize)
        }
        return totalBytesWritten
    }

    override fun require(byteCount: Long) {
        if (!request(byteCount)) throw EOFException()
    }

    /**
     * Pulls chunks until at least byteCount bytes are buffered. It returns false at end of source,
     * keeping whatever was read in the buffer.
     */
    override fun request(byteCount: Long): Boolean {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        while (buffer.size < byteCount) {
            if (source.read(buffer, 8192L) == -1L) return false
        }
        return true
    }

    /**
     * Refills whenever the buffer runs dry. When the source ends first, it throws EOFException,
     * and the bytes skipped before that stay consumed. A negative or zero count does nothing.
     */
    override fun skip(byteCount: Long) {
        var remaining = byteCount
        check(!closed) { "closed" }
        while (remaining > 0L) {
            if (buffer.size == 0L && source.read(buffer, 8192L) == -1L) {
                throw EOFException()
            }
            val toSkip = minOf(remaining, buffer.size)
            buffer.skip(toSkip)
            remaining -= toSkip
        }
    }

    override val buffer2: Buffer2
        get() = buffer

    /**
     * True only when nothing is buffered and one more source read reports end of input. The call
     * may block on that read.
     */
    fun exhausted(): Boolean {
        check(!closed) { "closed" }
        return buffer.exhausted() && source.read(buffer, 8192L) == -1L
    }

    /**
     * Each fixed-width reader requires its full width first (1, 2, 4 or 8 bytes), then decodes
     * from the buffer. The Le variants read little-endian.
     */
    override fun readByte() = require(1).run { buffer.readByte() }

    fun readShort() = require(2).run { buffer.readShort() }

    override fun readShortLe() = require(2).run { buffer.readShortLe() }

    fun readInt() = require(4).run { buffer.readInt() }

    override fun readIntLe() = require(4).run { buffer.readIntLe() }

    override fun readLongLe() = require(8).run { buffer.readLongLe() }

    fun readByteString(byteCount: Long): ByteString {
        require(byteCount)
        return buffer.readByteString(byteCount)
    }

    /**
     * When the source cannot supply byteCount bytes, every buffered byte is still moved into sink
     * before the EOFException propagates.
     */
    fun readFully(sink: Buffer2, byteCount: Long) {
        try {
            require(byteCount)
        } catch (e: EOFException) {
            // hand over what was buffered before failing
            sink.writeAll(buffer)
            throw e
        }
        val size = buffer.size
        if (size < byteCount) {
            sink.write(buffer, size)
            throw EOFException()
        }
        sink.write(buffer, byteCount)
    }

    fun readUtf8(byteCount: Long): String {
        require(byteCount)
        return buffer.readString(byteCount, TextCharsets.UTF_8)
    }

    /**
     * Scans buffered bytes up to toIndex. When the byte is not found and the buffer is shorter
     * than toIndex, it reads another chunk and resumes where the previous scan stopped, so bytes
     * are not rescanned. Returns the offset from the buffer start, or -1.
     */
    fun indexOf(b: Byte, fromIndex: Long, toIndex: Long): Long {
        check(!closed) { "closed" }
        // the search always starts at the beginning of the buffer; fromIndex is not consulted
        var start = 0L
        require(0L <= toIndex) { "fromIndex=0 toIndex=$toIndex" }
        while (start < toIndex) {
            require(0L <= start && start <= toIndex) {
                "size=${buffer.size} fromIndex=$start toIndex=$toIndex"
            }
            val bufferSize = buffer.size
            val end = if (toIndex > bufferSize) bufferSize else toIndex
            var found = -1L
            if (start != end) {
                var segment = buffer.head
                if (segment != null) {
                    var offset: Long
                    // Picks the shorter walk to the segment holding start. For example, with
                    // bufferSize 10000 and start 8192, 1808 < 8192, so it steps backward from
                    // head's previous segment, the tail.
                    if (bufferSize - start < start) {
                        // closer to the end: walk back from the tail
                        offset = bufferSize
                        while (offset > start) {
                            segment = segment!!.prev!!
                            offset -= (segment.limit - segment.pos).toLong()
                        }
                    } else {
                        // Forward walk: stops at the first segment whose byte range reaches past
                        // start, leaving offset at that segment's first byte.
                        offset = 0L
                        while (true) {
                            val nextOffset = offset + (segment!!.limit - segment.pos)
                            if (nextOffset > start) break
                            segment = segment.next!!
                            offset = nextOffset
                        }
                    }
                    var pos = start
                    search@ while (offset < end) {
                        val seg = segment!!
                        // Search end inside this segment's array: the segment limit, or the
                        // overall end translated to an array index, whichever is smaller.
                        val limit = minOf(seg.limit.toLong(), seg.pos + end - offset).toInt()
                        // Translates the absolute position pos into an index within this segment's
                        // data array.
                        var i = (seg.pos + pos - offset).toInt()
                        while (i < limit) {
                            if (seg.data[i] == b) {
                                // Converts the array index back to an offset from the start of the
                                // buffer.
                                found = (i - seg.pos) + offset
                                break@search
                            }
                            i++
                        }
                        // Later segments are scanned from their first byte.
                        pos = offset + (seg.limit - seg.pos)
                        offset = pos
                        segment = seg.next!!
                    }
                }
            }
            if (found != -1L) return found
            val lastBufferSize = buffer.size
            // Stops when the buffer already covers toIndex or the source has no more data.
            if (lastBufferSize >= toIndex || source.read(buffer, 8192L) == -1L) break
            // The next pass starts where this pass's scanned bytes ended.
            start = maxOf(start, lastBufferSize)
        }
        return -1L
    }

    /**
     * Reads one line of at most limit bytes, not counting the line terminator. Otherwise it throws
     * EOFException and leaves the buffer unconsumed.
     */
    fun readUtf8LineStrict(limit: Long): String {
        require(limit >= 0L) { "limit < 0: $limit" }
        // Scanning one byte past limit lets a newline sit right after a full-length line: with
        // limit 5, "hello\n" has its '\n' at index 5, inside the scan.
        val scanLength = if (limit == Long.MAX_VALUE) Long.MAX_VALUE else limit + 1L
        val newline = indexOf('\n'.code.toByte(), 0L, scanLength)
        if (newline != -1L) return BufferUtils.readUtf8Line(buffer, newline)
        // With limit 5 and "hello\r\n", the scan of indices 0-5 misses '\n' at 6. This branch
        // finds '\r' at 5 and '\n' at 6 and reads the line up to index 6.
        if (scanLength < Long.MAX_VALUE &&
            request(scanLength) && buffer.getByte(scanLength - 1L) == '\r'.code.toByte() &&
            request(scanLength + 1L) && buffer.getByte(scanLength) == '\n'.code.toByte()
        ) {
            // a "\r\n" sits right at the limit
            return BufferUtils.readUtf8Line(buffer, scanLength)
        }
        // The error message shows up to the first 32 buffered bytes in hex; they are copied, so
        // the buffer keeps them.
        val data = Buffer2()
        buffer.copyTo(data, 0L, minOf(32L, buffer.size))
        throw EOFException(
            "\\n not found: limit=" + minOf(buffer.size, limit) +
                " content=" + data.readByteString(data.size).hex() + "\u2026"
        )
    }

    /**
     * Pulls the entire remaining source into the buffer, then decodes all of it with charset.
     */
    override fun readString(charset: Charset): String {
        buffer.writeAll(source)
        return buffer.readString(buffer.size, charset)
    }

    override fun select(options: Options): Int {
        check(!closed) { "closed" }

        while (true) {
            // -1 means no option can match. -2 leads to another source read and a retry, and end
            // of source at that point also returns -1.
            val index = BufferUtils.select(buffer, options, selectTruncated = true)
            when (index) {
                -1 -> return -1
                -2 -> if (source.read(buffer, 8192L) == -1L) return -1
                else -> {
                    // We matched a full byte string: consume it and return it.
                    buffer.skip(options.byteStrings[index].size.toLong())
                    return index
                }
            }
        }
    }

    override fun inputStream(): InputStream {
        return InputStreamAdapter()
    }

    /**
     * Stream view sharing the buffer and closed flag of the enclosing source. Each read refills
     * from source only when the buffer is empty.
     */
    inner class InputStreamAdapter : InputStream() {
        override fun read(): Int {
            if (closed) throw IOException("closed")
            if (buffer.size == 0L) {
                val count = source.read(buffer, 8192L)
                if (count == -1L) return -1
            }
            // Masking with 0xff maps bytes to 0-255, so a 0xFF byte is returned as 255 instead of
            // -1, which would signal end of stream.
            return buffer.readByte().toInt() and 0xff
        }

        override fun read(data: ByteArray, offset: Int, byteCount: Int): Int {
            if (closed) throw IOException("closed")
            checkOffsetAndCount(data.size.toLong(), offset.toLong(), byteCount.toLong())

            if (buffer.size == 0L) {
                val count = source.read(buffer, 8192L)
                if (count == -1L) return -1
            }
            return buffer.read(data, offset, byteCount)
        }

        /**
         * Counts only buffered bytes, clamped to Int.MAX_VALUE, and never reads from the source.
         */
        override fun available(): Int {
            if (closed) throw IOException("closed")
            return minOf(buffer.size, Int.MAX_VALUE.toLong()).toInt()
        }

        /**
         * Closing the stream closes the enclosing source, including its underlying Source.
         */
        override fun close() = this@RealBufferedSource.close()

        override fun toString() = "${this@RealBufferedSource}.inputStream()"
    }

    /**
     * Like the other readers, this refills from source only when nothing is buffered. It returns
     * -1 at end of input.
     */
    override fun read(sink: ByteBuffer): Int {
        if (buffer.size == 0L) {
            val count = source.read(buffer, 8192L)
            if (count == -1L) return -1
        }
        return buffer.read(sink)
    }

    override fun peek(): RealBufferedSource {
        return PeekSource(this).buffer()
    }

    override fun toString() = "buffer($source)"

    override fun timeout() = source.timeout()
}
