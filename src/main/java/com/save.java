/*
 * Extracts zip archives bundled as the assets "res0" and "res1" into app storage. unpackAssets
 * tries each index in turn. hasAsset checks that the asset opens and reports available bytes, and
 * unZip streams its entries to disk under the directory chosen by targetDir. Entries whose target
 * file already exists are skipped, so a repeated call only fills in what is missing.
 */
package com;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class save {
    public static void unpackAssets(Context context) {
        // Index 0 pairs asset "res0" with internal storage, and index 1 pairs "res1" with external
        // storage.
        for (int res = 0; res < 2; res++) {
            if (hasAsset(res, context)) {
                unZip(res, context);
            }
        }
    }

    private static String targetDir(final int res, Context context) {
        File target;
        // For example, a files dir of "/x/files" becomes "/x" after stripSuffix removes its last
        // six characters.
        if (res == 0) {
            target = context.getFilesDir();
        } else {
            target = context.getExternalCacheDir();
        }
        return stripSuffix(target.getPath());
    }

    private static InputStream openAsset(final int res, Context context) throws IOException {
        return context.getAssets().open("res" + res);
    }

    // Drops the last six characters, e.g. "/files" or "/cache", leaving the parent directory.
    private static String stripSuffix(final String suffixed) {
        return suffixed.substring(0, suffixed.length() - 6);
    }

    private static boolean hasAsset(final int res, Context context) {
        try (InputStream asset = openAsset(res, context)) {
            // If the asset is missing or any other exception occurs, the method returns false, so
            // that index is skipped rather than stopping the loop.
            return asset.available() > 0;
        } catch (Throwable ex) {
        }
        return false;
    }

    private static void unZip(int res, Context context) {
        InputStream assetStream;
        ZipInputStream input;
        try {
            assetStream = openAsset(res, context);
            input = new ZipInputStream(new BufferedInputStream(assetStream));

            // Closing the zip stream closes the asset stream too, also when a copy fails.
            try (input) {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry; (entry = input.getNextEntry()) != null; ) {
                    // The base directory is recomputed for each entry, and each entry name is
                    // resolved relative to it.
                    final File targetFile = new File(targetDir(res, context), entry.getName());
                    if (targetFile.exists()) {
                        continue;
                    }

                    // A directory entry needs its own path created, while a file entry only needs
                    // its parent.
                    final File dirToEnsure = entry.isDirectory() ? targetFile : targetFile.getParentFile();
                    if (!dirToEnsure.isDirectory() && !dirToEnsure.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                dirToEnsure.getAbsolutePath());
                    }

                    if (entry.isDirectory()) {
                        continue;
                    }
                    try (FileOutputStream output = new FileOutputStream(targetFile)) {
                        int count = 0;
                        // read returns -1 at the end of the current entry rather than the whole
                        // archive, so this loop copies exactly one entry.
                        while ((count = input.read(buffer)) != -1) {
                            output.write(buffer, 0, count);
                        }
                    } catch (Throwable ex) {
                        // A partly written file would count as existing and never be redone.
                        targetFile.delete();
                        throw ex;
                    }
                }
            }
        } catch (Throwable ex) {
            // Any failure stops the remaining entries, but files already written in full stay.
            ex.printStackTrace();
        }
    }
}
