/*
 * Guards parameters: assertParamNotNull throws IllegalArgumentException with the given message
 * when the parameter is null.
 */
package ch.peldenia.util.assertion;

public final class Assert {

    public static void assertParamNotNull(Object param, String message) {
        if (param == null)
            throw new IllegalArgumentException(message);
    }
}
