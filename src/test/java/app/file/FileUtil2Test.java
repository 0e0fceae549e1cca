package app.file;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A range read gives the bytes from the offset on, at most len of them. */
@RunWith(RobolectricTestRunner.class)
public class FileUtil2Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readFileRangeReadsFromTheOffset() throws Exception {
        File file = folder.newFile("range.bin");
        Files.write(file.toPath(), "0123456789".getBytes());
        assertArrayEquals("3456".getBytes(), FileUtil2.readFileRange(file.getPath(), 3, 4));
        assertArrayEquals("89".getBytes(), FileUtil2.readFileRange(file.getPath(), 8, 4));
    }
}
