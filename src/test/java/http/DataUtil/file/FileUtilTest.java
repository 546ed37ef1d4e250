/*
 * Round-trips a UTF-8 text through FileUtil under Robolectric: after two writes, readFile,
 * getFileContent and readFileSection with 0 must all give back exactly what was written, and
 * readFile must give an empty string for a file that does not exist.
 */
package http.DataUtil.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void writtenFileReadsBackAsTextAndBytes() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "过滤结果.txt").getPath();
        // The CRLF and the Chinese characters make any change of line endings or charset between
        // writing and reading fail the equality checks.
        String text = "01 02 03 04 05 06+07\r\n双色球";
        FileUtil.craeteFile(path, text.getBytes(StandardCharsets.UTF_8));
        FileUtil.craeteFile(path, text.getBytes(StandardCharsets.UTF_8)); // overwrites, not appends

        assertEquals(text, FileUtil.readFile(path));
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), FileUtil.getFileContent(path));
        assertEquals("", FileUtil.readFile(path + ".missing"));
        // a last page shorter than a section ends where the file does
        assertEquals(text, FileUtil.readFileSection(path, "UTF-8", 0));
    }
}
