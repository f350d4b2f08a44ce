package cn.droidlover.xdroidmvp.util;

/**
 * Prepares article text for Html.fromHtml.
 */
public class LanguageUtil {

    /**
     * Keeps the text's line breaks, which HTML would collapse, as &lt;br&gt;; "" for null.
     */
    public static String parseContent(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("\r\n", "\n").replace("\n", "<br>");
    }
}
