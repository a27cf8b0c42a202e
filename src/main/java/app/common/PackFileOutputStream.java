/*
 * Splits an incoming byte stream into chunk headers and bodies as it arrives. When no chunk is in
 * progress, ChunkParser reads the next header. Raw and ordinary chunks go to the ChunkCallback at
 * byte offsets, while new-file chunks are written to a file under targetFile after
 * callback.startFile. The fields below carry progress between write calls, so one chunk may span
 * several calls.
 */
package app.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PackFileOutputStream extends OutputStream {
    public final File targetFile;
    public final ChunkCallback callback;
    public final ChunkParser chunkParser = new ChunkParser();

    /**
     * remainingBytes counts body bytes still due for a non-raw chunk, and writtenBytes counts
     * bytes passed on for a raw chunk. When both are zero, the next bytes are read as a header.
     */
    public Chunk currentChunk;
    public long remainingBytes;
    public long writtenBytes;
    public FileOutputStream currentFileStream;

    public PackFileOutputStream(File targetFile, ChunkCallback callback) {
        this.targetFile = targetFile;
        this.callback = callback;
    }

    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            if (remainingBytes == 0 && writtenBytes == 0) {
                // parse returns how many input bytes it consumed for the header, or -1 when it
                // could not complete one.
                int parsed = chunkParser.parse(b, off, len);
                if (parsed == -1) {
                    // Not enough bytes for a full chunk header yet.
                    return;
                }

                off += parsed;
                len -= parsed;

                currentChunk = chunkParser.nextChunk();
                if (currentChunk.isRaw()) {
                    // Raw chunk: header and body are both handed to the callback.
                    remainingBytes = 0;

                    callback.writeChunk(
                            currentChunk.data(), 0, currentChunk.data().length);
                    // writtenBytes starts at the header length, so the body bytes of a raw chunk
                    // are placed right after the header in the callback's output.
                    writtenBytes = currentChunk.data().length;
                } else {
                    if (currentChunk.isNewFile() && !currentChunk.isComplete()) {
                        // New file: announce it, then stream its body to disk.
                        callback.startFile(currentChunk.data());

                        File targetFile = new File(this.targetFile, currentChunk.path());
                        // Canonical paths are compared, so a chunk path with .. segments that
                        // resolves outside targetFile is rejected before any directory or file is
                        // created.
                        if (!isInside(this.targetFile, targetFile)) {
                            throw new IOException("Chunk path is outside the target directory: "
                                    + currentChunk.path());
                        }
                        targetFile.getParentFile().mkdirs();

                        remainingBytes = currentChunk.length();
                        currentFileStream = new FileOutputStream(targetFile);
                    } else {
                        // Otherwise pass the header on and forward the body afterwards.
                        callback.writeChunk(currentChunk.data(),
                                0, currentChunk.data().length);
                        remainingBytes = currentChunk.length();
                    }
                }
            }

            if (!currentChunk.isComplete()) {
                // Consume body bytes of the current chunk.
                int toWrite;

                if (currentChunk.isRaw()) {
                    toWrite = len;

                    callback.writeAt(writtenBytes, b, off, toWrite);
                    writtenBytes += toWrite;
                } else if (currentChunk.isNewFile()) {
                    // File body goes straight into the open file.
                    toWrite = (int) Math.min(len, remainingBytes);
                    currentFileStream.write(b, off, toWrite);

                    remainingBytes -= toWrite;
                    if (remainingBytes == 0) {
                        currentFileStream.close();
                    }
                } else {
                    // Body is forwarded at its offset after the header.
                    toWrite = (int) Math.min(len, remainingBytes);

                    // The offset is the header length plus the body bytes already sent; with a
                    // 30-byte header, length 100 and 60 remaining, the slice starts at 70.
                    callback.writeAt(currentChunk.data().length + currentChunk.length()
                            - remainingBytes, b, off, toWrite);
                    remainingBytes -= toWrite;
                }

                off += toWrite;
                len -= toWrite;
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (currentFileStream != null) {
            currentFileStream.close();
        }
    }

    /**
     * The trailing separator stops a sibling such as /data/packs2 from passing as inside
     * /data/packs.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
