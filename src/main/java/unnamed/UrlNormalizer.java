/*
 * Rewrites a URL in three steps. It drops ",0". When "app_pvid" appears, it puts the current time
 * in place of the text after the last "_". It then replaces the span between the third ":" and the
 * fifth "_" with a time-based id. indexOfMatch finds those positions.
 */
package unnamed;

import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlNormalizer {

    /**
     * 返回 regex正则表达式在 str字符串中出现第 count次的索引位置
     */
    public static int indexOfMatch(String str, String regex, int count) {
        int res = 0, c = 0;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        while (m.find()) {
            c++;
            if (c == count) break;
        }
        // Fewer than count matches returns 0, so ("a:b:c", ":", 2) gives 3 while asking for a
        // third colon gives 0; count must be at least 1.
        if (c >= count) res = m.start();
        return res;
    }

    //统一处理
    public static String normalizeUrl(String url){
        if (url.indexOf(",") > 0) {
            url = url.replace(",0", "");
        }
        if (url.indexOf("app_pvid") > 0) {
            // String.replace swaps every occurrence of that trailing text, not only the last one.
            url = url.replace(url.substring(url.lastIndexOf("_")+1), new Date().getTime()+ "");
        }
        int start = indexOfMatch(url, ":", 3);
        int end = indexOfMatch(url, "_", 5);
        // end is 0 when there is no fifth "_", which skips the rewrite; with fewer than three ":",
        // start is 0 and the replaced span begins at index 1.
        if(end > 0){
            // The additions run before the string join: seconds 1000 gives 1003 to 1008, since
            // nextInt(6) yields 0 to 5 and 3 is added.
            String id = Long.parseLong(""+new Date().getTime()/1000) + new Random().nextInt(6) + 3 +"";
            url =  url.replace(url.substring(start+1, end), id);
        }
        return url;
    }

}
