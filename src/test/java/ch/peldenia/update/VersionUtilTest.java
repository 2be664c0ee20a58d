/*
 * Checks how VersionUtil turns an installer file name into a version, a notes file name and a
 * release notes address.
 */
package ch.peldenia.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class VersionUtilTest {

    private static final String INSTALLER_URL = "https://downloads.test/setup-3.7.5.exe";

    @Test
    void releaseNotesOfAnInstaller() {
        // The dots of 3.7.5 become underscores.
        assertEquals("3_7_5", VersionUtil.extractVersionFrom(INSTALLER_URL));
        assertEquals("3_7_5.html", VersionUtil.getUpdateInfoFilenameFor(INSTALLER_URL));
        assertEquals("https://download.example/cms/releasenotes/3_7_5.html", VersionUtil.getReleaseInfoUrlFor(INSTALLER_URL));
    }

    @Test
    void installerUrlWithoutVersionIsRejected() {
        // A version with only two parts, 3.7 here, is rejected.
        assertThrows(IllegalStateException.class, () -> VersionUtil.getReleaseInfoUrlFor("https://downloads.test/setup-3.7.exe"));
    }
}
