/*
 * One transfer as a readable source, a file destination channel and an expected byte count,
 * disposable afterwards.
 */
package ch.peldenia.api.download;

import ch.peldenia.util.model.dispose.IDisposable;

import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public interface IDownload extends IDisposable {

    public FileChannel getDestination();

    public long getSize();

    public ReadableByteChannel getSource();
}
