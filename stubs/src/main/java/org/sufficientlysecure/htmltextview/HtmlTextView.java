// Stand-in for the html-textview library's HtmlTextView (org.sufficientlysecure.htmltextview),
// which is not served here: a TextView that shows HTML given as text or as a raw resource, the
// HTML being turned into styled text by android.text.Html.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class HtmlTextView extends TextView {
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }

    /** Reads the raw resource as UTF-8 HTML. */
    public void setHtml(int rawResId) {
        try (InputStream in = getResources().openRawResource(rawResId)) {
            setHtml(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read raw resource " + rawResId, e);
        }
    }
}
