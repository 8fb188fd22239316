/*
 * Binds HTML text into a view: a WebView loads it as a page on a transparent background, and an
 * HtmlTextView renders it as styled text whose links respond to taps.
 */
package com.ralrarel.scaan.bindings;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.webkit.WebView;

import androidx.databinding.BindingAdapter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ConvertTextToHtmlSpanner {

    @BindingAdapter(value = { "html" }, requireAll = true)
    public static void setWebView(WebView view, String htmlData){
        view.loadData(htmlData, "text/html","utf-8");
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @BindingAdapter(value = { "htmlSpanned" }, requireAll = true)
    public static void setWebView(HtmlTextView  view, String htmlData){
        view.setHtml(htmlData);
        // LinkMovementMethod is what makes the link spans react to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
