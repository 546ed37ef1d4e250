/*
 * Null and zero-length text count as empty; text of only whitespace does not.
 */
package http.DataUtil.text;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
