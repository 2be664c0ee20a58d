/*
 * A task run against a progress monitor, which may end by throwing InterruptedException.
 */
package ch.peldenia.api.download;

public interface IRunnableWithProgress {
    void run(IProgressMonitor pMonitor) throws InterruptedException;
}
