/*
 * Unchecked wrapper that keeps a message and the underlying IOException as its cause.
 */
package ch.peldenia.util.assertion;

import java.io.IOException;
import java.io.UncheckedIOException;

public class PeldeniaIOException extends UncheckedIOException {

    public PeldeniaIOException(String message, IOException cause) {
        super(message, cause);
    }
}
