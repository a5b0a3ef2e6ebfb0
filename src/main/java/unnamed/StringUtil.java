package unnamed;

public class StringUtil {

    /**
     * Like String.substring, with end cut to the text's length.
     */
    public static String substring(String text, int start, int end) {
        return text.substring(start, Math.min(end, text.length()));
    }
}
