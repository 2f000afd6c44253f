/*
 * Unpacks a 7z archive by walking its entries in archive order and copying each file's bytes
 * through one shared 8 KB buffer. Folder entries are created as they are met, and a file's parent
 * folders are created on demand before it is written.
 */
package com.app.cy.GsFit.utils;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 解压 7z 表盘包
 */
public class ZipUtils {

    /**
     * Extracts every entry of the .7z archive under destDir, keeping the paths inside it.
     */
    public static void unCompress(File archive, File destDir) throws IOException {
        try (SevenZFile sevenZFile = SevenZFile.builder().setFile(archive).get()) {
            byte[] buffer = new byte[8192];
            SevenZArchiveEntry entry;
            while ((entry = sevenZFile.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    int len;
                    // read() returns only the current entry's bytes and gives -1 at that entry's
                    // end, which stops the loop. An entry with no bytes still leaves a zero-length
                    // file.
                    while ((len = sevenZFile.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
