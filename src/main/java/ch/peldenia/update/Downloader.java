/*
 * Runs an IDownload to completion. The source is wrapped so each read reports progress and honours
 * cancellation, and it is then copied into the destination file by one transferFrom call.
 * Afterwards the cancel state and the byte count are checked, and the download is disposed
 * whatever the outcome.
 */
package ch.peldenia.update;

import ch.peldenia.api.download.IDownload;
import ch.peldenia.api.download.IProgressMonitor;
import ch.peldenia.api.download.IRunnableWithProgress;
import ch.peldenia.update.nls.Messages;
import ch.peldenia.util.assertion.Assert;
import ch.peldenia.util.assertion.PeldeniaIOException;

import java.io.IOException;

public final class Downloader implements IRunnableWithProgress {

    private final IDownload fDownload;

    public Downloader(IDownload download) {
        Assert.assertParamNotNull(download, "IDownload cannot be null");
        this.fDownload = download;
    }

    @Override
    public void run(IProgressMonitor pm) throws InterruptedException {
        try {
            long bytesDownloaded = download(pm);
            // Checked before the size check, because a canceled transfer ends early and would
            // otherwise be reported as incomplete.
            if (pm.isCanceld())
                throw new InterruptedException("Download canceled by user");
            checkDownloadComplete(bytesDownloaded);
        } catch (IOException e) {
            throw new PeldeniaIOException(Messages.Downloader_0, e);
        } finally {
            fDownload.dispose();
        }
    }

    private void checkDownloadComplete(long transferCount) throws IOException {
        // A negative size means the size is unknown, so any count passes; with a size of 1000, a
        // count of 1000 passes and 900 throws.
        if (transferCount == fDownload.getSize() || fDownload.getSize() < 0)
            return;

        throw new IOException(Messages.Downloader_1);
    }

    @SuppressWarnings("resource")
    private long download(IProgressMonitor pm) throws IOException {
        RBCWrapper source = new RBCWrapper(fDownload.getSource(), pm);
        // Long.MAX_VALUE lets the copy run until the wrapper reports end of stream, which it also
        // does on cancel.
        return fDownload.getDestination().transferFrom(source, 0, Long.MAX_VALUE);
    }

}
