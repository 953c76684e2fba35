package com.meltenex.epinews.application.common.cells;

import android.content.Context;

import com.meltenex.uicomponents.cell.WebviewSimpleCellView;

/**
 * A La Liga video: its player page loaded in a web view cell, 16:9 over the parent's width.
 */
public class LaLigaVideoCellView extends WebviewSimpleCellView {

    public LaLigaVideoCellView(Context context) {
        super(context);
        setAspectRatio(16f / 9f);
        getWebView().getSettings().setJavaScriptEnabled(true);
    }

    public void setUrl(String url) {
        getWebView().loadUrl(url);
    }
}
