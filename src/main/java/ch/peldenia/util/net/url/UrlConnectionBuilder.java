/*
 * Wraps a URL given to the static factory; each open call makes a new connection, and openStream
 * returns that connection's input stream.
 */
package ch.peldenia.util.net.url;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class UrlConnectionBuilder {

    private final URL fUrl;

    private UrlConnectionBuilder(URL url) {
        this.fUrl = url;
    }

    public static UrlConnectionBuilder createConnectionFor(URL url) {
        return new UrlConnectionBuilder(url);
    }

    public URLConnection open() throws IOException {
        // A null URL passed to the factory only fails here, with a NullPointerException.
        return this.fUrl.openConnection();
    }

    public InputStream openStream() throws IOException {
        return open().getInputStream();
    }
}
