/*
 * Wraps each web address found in a text in a URLSpan so that a TextView can open it as a link.
 */
package com.belrario.buildingcircle.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * 文本中的网址变成可点的链接
 */
public class UrlUtils {

    public static SpannableStringBuilder formatUrlString(Context context, String contentStr) {
        // Null text gives an empty builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr == null ? "" : contentStr);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            // Each span covers exactly the matched characters and does not grow when text is typed
            // at its edges.
            builder.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
