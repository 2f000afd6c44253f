/*
 * Builds a one-entry 7z archive with Commons Compress and checks that ZipUtils.unCompress extracts
 * it into the archive's own folder, under the entry's name and with its bytes intact.
 */
package com.app.cy.GsFit.utils;

import static org.junit.Assert.assertArrayEquals;

import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void dialArchiveUnpacksItsClockFileBesideIt() throws Exception {
        byte[] content = "dial resource".getBytes();
        File source = tmp.newFile("res.bin");
        Files.write(source.toPath(), content);
        File dir = tmp.newFolder("dial");
        File archive = new File(dir, "dial.7z");
        // Closing the output file writes the archive's header, so the try block has to end before
        // unCompress reads it.
        try (SevenZOutputFile out = new SevenZOutputFile(archive)) {
            // The entry takes its name from the second argument, not from res.bin, so the
            // extracted file proves the name came from the archive.
            out.putArchiveEntry(out.createArchiveEntry(source, "Clock_0000000A.bin"));
            out.write(content);
            out.closeArchiveEntry();
        }

        // As DialInfoActivity/DialListFragment: unpack next to the archive, then look for "Clock*".
        ZipUtils.unCompress(archive, archive.getParentFile());

        assertArrayEquals(content, Files.readAllBytes(new File(dir, "Clock_0000000A.bin").toPath()));
    }
}
