/*
 * Sets up a download of a URL into a local file, exposing the source as a byte channel and the
 * destination as a file channel. The size comes first from a separate HEAD request. Then the body
 * stream and the output file are opened, so constructing one already creates or truncates the
 * destination. dispose closes both ends once the transfer is over.
 */
package ch.peldenia.update;

import ch.peldenia.api.download.IDownload;
import ch.peldenia.util.net.url.UrlConnectionBuilder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public class Download implements IDownload {

    private final FileOutputStream fDestination;
    private boolean fDisposed;

    private final ReadableByteChannel fSourceChannel;
    private final long fSize;

    public Download(URL source, String destination) throws IOException {
        this.fSize = getSize(source);
        this.fSourceChannel = Channels.newChannel(UrlConnectionBuilder.createConnectionFor(source).openStream());
        this.fDestination = new FileOutputStream(destination);
    }

    @Override
    public void dispose() {
        if (fDisposed)
            return;

        try {
            this.fSourceChannel.close();
            this.fDestination.close();
            // Set only after both closes succeed, so an IOException leaves the object open to
            // another dispose attempt.
            this.fDisposed = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public FileChannel getDestination() {
        return this.fDestination.getChannel();
    }

    @Override
    public long getSize() {
        return this.fSize;
    }

    @Override
    public ReadableByteChannel getSource() {
        return fSourceChannel;
    }

    private long getSize(URL url) {
        // The result stays -1 when the request fails, including when the connection is not HTTP
        // and the cast throws; callers treat a negative size as unknown.
        long result = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) UrlConnectionBuilder.createConnectionFor(url).open();
            try {
                connection.setRequestMethod("HEAD");
                // getContentLengthLong also gives -1 when the server sends no Content-Length
                // header.
                result = connection.getContentLengthLong();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
