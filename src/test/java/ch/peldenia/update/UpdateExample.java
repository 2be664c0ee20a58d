/*
 * Runs a console update flow. The steps print the release notes address derived from the installer
 * URL, ask whether to proceed, download the installer to the destination with printed progress,
 * and report any failure. The result of the run is printed at the end.
 */
package ch.peldenia.update;

import ch.peldenia.api.download.IProgressMonitor;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/**
 * Plays the program that uses the library: UpdateExample INSTALLER_URL DESTINATION_FILE. See README.md.
 */
public final class UpdateExample {

    public static void main(String[] args) {
        // Missing arguments end in ArrayIndexOutOfBoundsException before anything runs.
        String installerUrl = args[0];
        String destination = args[1];

        boolean result = new Updater(new Updater.IUpdaterSteps() {

            @Override
            public void downloadInstaller() throws InterruptedException, IOException {
                new Downloader(new Download(new URL(installerUrl), destination)).run(new IProgressMonitor() {

                    private long fReceived;

                    @Override
                    public boolean isCanceld() {
                        // Never requests cancellation.
                        return false;
                    }

                    @Override
                    public void progress(int amount, String name) {
                        this.fReceived += amount;
                        System.out.println("Received " + fReceived + " bytes");
                    }
                });
            }

            @Override
            public boolean isUpdateWanted() {
                // VersionUtil throws IllegalStateException when the installer URL lacks a
                // three-part version, as VersionUtilTest shows.
                System.out.println("Release notes: " + VersionUtil.getReleaseInfoUrlFor(installerUrl));
                System.out.print("Download and start the installer? (y/n) ");
                // Only an answer of y counts as yes, in either case and with surrounding spaces
                // ignored.
                return new Scanner(System.in).nextLine().trim().equalsIgnoreCase("y");
            }

            @Override
            public void signalException(Exception e) {
                System.out.println("Update failed: " + e);
            }

            @Override
            public void startInstaller() {
                System.out.println("Installer saved to " + destination + " (this example does not execute it)");
            }
        }).run();

        System.out.println(result);
    }
}
