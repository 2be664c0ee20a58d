/*
 * Lets a running task poll for cancellation and report progress amounts.
 */
package ch.peldenia.api.download;

public interface IProgressMonitor {

    boolean isCanceld();

    void progress(int amount, String name);
}
