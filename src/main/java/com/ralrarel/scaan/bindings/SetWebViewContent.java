/*
 * Loads an HTML string into a WebView as UTF-8 page content after setting the view's background
 * color.
 */
package com.ralrarel.scaan.bindings;

import android.webkit.WebView;

import androidx.databinding.BindingAdapter;

public class SetWebViewContent {

    @BindingAdapter(value = { "html", "htmlBackgroundColor" }, requireAll = false )
    public static void setWebView(WebView view,  String htmlData, int color){
        // If htmlBackgroundColor is unbound, color arrives as 0, which is fully transparent.
        view.setBackgroundColor(color);
        view.loadData(htmlData, "text/html", "UTF-8");
    }

}
