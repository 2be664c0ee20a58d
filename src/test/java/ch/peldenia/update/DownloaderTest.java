/*
 * Checks the downloader end to end against a loopback HTTP server that is started fresh before
 * each test and stopped after it. The server answers HEAD with a Content-Length chosen by the path
 * prefix, and it answers every other request with the same 5000 bytes, so each test picks its case
 * by the path it downloads. Results are read back from setup.exe in the per-test temporary
 * directory. A recording monitor sums the progress amounts and can report cancellation before the
 * run starts.
 */
package ch.peldenia.update;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.peldenia.api.download.IProgressMonitor;
import ch.peldenia.util.assertion.PeldeniaIOException;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

class DownloaderTest {

    /**
     * Filled anew before each test from a fixed seed, so the bytes are the same on every run.
     */
    private static final byte[] CONTENT = new byte[5000];

    private final Monitor fMonitor = new Monitor();
    private HttpServer fServer;

    @TempDir
    Path fDir;

    @BeforeEach
    void startServer() throws IOException {
        new Random(7).nextBytes(CONTENT);
        // Port 0 lets the system choose a free port, which download reads back; backlog 0 uses the
        // system default.
        this.fServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.fServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // For example, a "/wrong" path announces 5001 bytes while the body holds 5000, which
            // makes the download incomplete.
            int headSize = CONTENT.length + (path.startsWith("/wrong") ? 1 : 0);
            if ("HEAD".equals(exchange.getRequestMethod())) {
                if (!path.startsWith("/unknown"))
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(headSize));
                // Length -1 sends no body for HEAD; "/unknown" paths also leave out
                // Content-Length, so the size is unknown to the client.
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, CONTENT.length);
                exchange.getResponseBody().write(CONTENT);
            }
            exchange.close();
        });
        this.fServer.start();
    }

    @AfterEach
    void stopServer() {
        this.fServer.stop(0);
    }

    private Download download(String path) throws IOException {
        URL url = new URL("http://localhost:" + fServer.getAddress().getPort() + path);
        return new Download(url, fDir.resolve("setup.exe").toString());
    }

    @Test
    void downloadsTheFileWithProgress() throws Exception {
        new Downloader(download("/setup-1.2.3.exe")).run(fMonitor);

        assertArrayEquals(CONTENT, Files.readAllBytes(fDir.resolve("setup.exe")));
        assertEquals(CONTENT.length, fMonitor.fTotal);
    }

    @Test
    void downloadOfUnknownSizeCompletes() throws Exception {
        new Downloader(download("/unknown-1.2.3.exe")).run(fMonitor);

        assertArrayEquals(CONTENT, Files.readAllBytes(fDir.resolve("setup.exe")));
    }

    @Test
    void canceledDownloadIsInterruptedAndDisposed() throws Exception {
        Download download = download("/setup-1.2.3.exe");
        this.fMonitor.fCanceled = true;

        assertThrows(InterruptedException.class, () -> new Downloader(download).run(fMonitor));
        // No bytes may be reported when the monitor is canceled before the transfer starts.
        assertEquals(0, fMonitor.fTotal);
        assertFalse(download.getSource().isOpen());
    }

    @Test
    void incompleteDownloadFailsWithTheBundlesMessages() throws Exception {
        Downloader downloader = new Downloader(download("/wrong-1.2.3.exe"));

        PeldeniaIOException e = assertThrows(PeldeniaIOException.class, () -> downloader.run(fMonitor));
        assertEquals("The download of the installer failed.", e.getMessage());
        assertEquals("The download of the installer is incomplete.", e.getCause().getMessage());
    }

    @Test
    void missingDownloadIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> new Downloader(null));
    }

    /**
     * Sums every reported amount into fTotal; a test sets fCanceled before running the downloader.
     */
    private static final class Monitor implements IProgressMonitor {

        private boolean fCanceled;
        private long fTotal;

        @Override
        public boolean isCanceld() {
            return fCanceled;
        }

        @Override
        public void progress(int amount, String name) {
            this.fTotal += amount;
        }
    }
}
