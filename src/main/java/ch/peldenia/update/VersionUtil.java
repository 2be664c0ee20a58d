/*
 * Derives a version tag from an installer URL and builds the release-notes address named after it.
 */
package ch.peldenia.update;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionUtil {

    public static String extractVersionFrom(String installerUrl) {

        final String V = "\\d{1,3}";
        final String V_DOT = V + "\\.";
        // Matches three dot-separated groups of one to three digits anywhere in the text; for a
        // four-part version only the first three parts are taken.
        final String VERSION = "(" + V_DOT + V_DOT + V + ")";

        Pattern p = Pattern.compile(VERSION);
        Matcher m = p.matcher(installerUrl);

        if (!m.find()) {
            throw new IllegalStateException("Unable to extract Version from InstallerUrl \"" +
                    installerUrl +
                    "\": Wrong format. Filename should contain version in the form of major.minor.maintenance, eg. 3.7.5");
        }

        // For example, setup-3.7.5.exe gives 3_7_5, so the release notes file becomes 3_7_5.html.
        return m.group().replace(".", "_");
    }

    public static String getReleaseInfoBaseUrl() {
        // The base ends with a slash, so the file name can be appended directly.
        return "https://download.example/cms/releasenotes/";
    }

    public static String getReleaseInfoUrlFor(String installerUrl) {
        return getReleaseInfoBaseUrl() + getUpdateInfoFilenameFor(installerUrl);
    }

    public static String getUpdateInfoFilenameFor(String installerUrl) {
        return extractVersionFrom(installerUrl) + ".html";
    }
}
