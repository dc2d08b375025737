/*
 * Checks, under Robolectric, what save.unpackAssets leaves on disk once the application has
 * started. Expected files appear under the internal and external directories, and an entry cut
 * short leaves no file. A second run keeps edited files and restores deleted ones. Both
 * directories are found by cutting six characters off the paths Robolectric reports.
 */
package com.zalsanix.ppltutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.save;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Cuts the trailing "/files" off getFilesDir, so "/a/files" becomes "/a".
     */
    private final File data = lessLastSix(context.getFilesDir());
    // On a device this is the parent of the external cache dir; Robolectric names that dir "<package>-cache".
    private final File external = lessLastSix(context.getExternalCacheDir());

    /**
     * Paths shorter than six characters make substring throw.
     */
    private static File lessLastSix(File dir) {
        return new File(dir.getPath().substring(0, dir.getPath().length() - 6));
    }

    private static String read(File dir, String name) throws Exception {
        return Files.readString(new File(dir, name).toPath());
    }

    @Test
    public void startUnpacksBothAssets() throws Exception {
        assertEquals("top\n", read(data, "top.txt"));
        assertEquals("inner\n", read(data, "dir/inner.txt"));
        assertEquals("external\n", read(external, "ext/file.txt"));
    }

    @Test
    public void entryCutShortLeavesNoFileBehind() {
        // res1 ends in the entry ext/cut.txt, cut off in the middle of its data.
        assertFalse(new File(external, "ext/cut.txt").exists());
    }

    @Test
    public void secondRunKeepsExistingFilesAndRestoresMissingOnes() throws Exception {
        Files.writeString(new File(data, "top.txt").toPath(), "changed");
        Files.delete(new File(data, "dir/inner.txt").toPath());
        // Rerunning after one edit and one deletion shows that existing files are kept and missing
        // ones rewritten.
        save.unpackAssets(context);
        assertEquals("changed", read(data, "top.txt"));
        assertEquals("inner\n", read(data, "dir/inner.txt"));
    }
}
