/*
 * NLS fills each public static String from the same-named key in the bundle when the class loads.
 */
package ch.peldenia.update.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "ch.peldenia.update.nls.I18n"; //$NON-NLS-1$

    public static String Downloader_0;
    public static String Downloader_1;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
