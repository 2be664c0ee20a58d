/*
 * Decorates a readable channel so every successful read reports its byte count to a progress
 * monitor, and a cancel request ends reading. Closing and the open state are delegated to the
 * wrapped channel.
 */
package ch.peldenia.update;

import ch.peldenia.api.download.IProgressMonitor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

class RBCWrapper implements ReadableByteChannel {

    private final ReadableByteChannel fChannel;
    private final IProgressMonitor fProgressMonitor;

    public RBCWrapper(ReadableByteChannel channel, IProgressMonitor pm) {
        this.fChannel = channel;
        this.fProgressMonitor = pm;
    }

    @Override
    public void close() throws IOException {
        this.fChannel.close();
    }

    @Override
    public boolean isOpen() {
        return fChannel.isOpen();
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        // Returning -1 looks like end of stream, so the caller's transfer stops without reading
        // further.
        if (isCanceled())
            return -1;

        int result = fChannel.read(dst);

        // Zero-byte reads and end of stream report no progress.
        if (nothingRead(result))
            return result;

        signalProgress(result);
        return result;
    }

    private boolean isCanceled() {
        return this.fProgressMonitor.isCanceld();
    }

    private boolean nothingRead(int result) {
        return result <= 0;
    }

    private void signalProgress(int amount) {
        fProgressMonitor.progress(amount, "");
    }
}
