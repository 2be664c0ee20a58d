/*
 * Checks the order in which Updater calls its steps and what run returns, by recording each step
 * call as a string in fCalls. The tests show that the user is asked first and that a refusal stops
 * everything with false. An accepted update downloads and then starts the installer and returns
 * true. A failed download is passed to signalException, skips the start and returns false.
 */
package ch.peldenia.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class UpdaterTest {

    private final List<String> fCalls = new ArrayList<>();

    private Updater updater(boolean wanted, IOException failure) {
        return new Updater(new Updater.IUpdaterSteps() {

            @Override
            public void downloadInstaller() throws IOException {
                fCalls.add("download");
                // The given exception instance is rethrown, so the signal entry carries its
                // message.
                if (failure != null)
                    throw failure;
            }

            @Override
            public boolean isUpdateWanted() {
                fCalls.add("ask");
                return wanted;
            }

            @Override
            public void signalException(Exception e) {
                fCalls.add("signal " + e.getMessage());
            }

            @Override
            public void startInstaller() {
                fCalls.add("start");
            }
        });
    }

    @Test
    void unwantedUpdateDownloadsNothing() {
        assertFalse(updater(false, null).run());
        assertEquals(List.of("ask"), fCalls);
    }

    @Test
    void wantedUpdateDownloadsAndStartsTheInstaller() {
        assertTrue(updater(true, null).run());
        assertEquals(List.of("ask", "download", "start"), fCalls);
    }

    @Test
    void failedDownloadIsSignaledAndNothingStarted() {
        assertFalse(updater(true, new IOException("no server")).run());
        assertEquals(List.of("ask", "download", "signal no server"), fCalls);
    }
}
