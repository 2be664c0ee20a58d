/*
 * Drives one update attempt through steps supplied by the caller: it asks whether an update is
 * wanted, downloads the installer, then starts it. run returns true only when both the download
 * and the start finish without an exception. Any exception from either step goes to
 * signalException instead of propagating.
 */
package ch.peldenia.update;

import ch.peldenia.util.assertion.Assert;

import java.io.IOException;

public final class Updater {

    public static interface IUpdaterSteps {

        void downloadInstaller() throws InterruptedException, IOException;

        boolean isUpdateWanted();

        void signalException(Exception e);

        void startInstaller();
    }

    private final IUpdaterSteps fSteps;

    public Updater(IUpdaterSteps steps) {
        Assert.assertParamNotNull(steps, "IUpdaterSteps cannot be null");
        this.fSteps = steps;
    }

    public boolean run() {

        // Declining skips both the download and the installer.
        if (!isUpdateWanted())
            return false;

        return downloadAndStartInstaller();
    }

    private boolean downloadAndStartInstaller() {
        try {
            downloadInstaller();
            // Reached only after the download returned normally.
            startInstaller();
            return true;
        } catch (Exception e) {
            signalException(e);
            return false;
        }
    }

    private void downloadInstaller() throws InterruptedException, IOException {
        fSteps.downloadInstaller();
    }

    private boolean isUpdateWanted() {
        return fSteps.isUpdateWanted();
    }

    private void signalException(Exception e) {
        fSteps.signalException(e);
    }

    private void startInstaller() {
        fSteps.startInstaller();
    }

}
