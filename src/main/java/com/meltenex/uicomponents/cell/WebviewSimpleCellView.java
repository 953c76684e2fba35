/*
 * Cell wrapping a transparent WebView whose height can follow its parent's width and an aspect
 * ratio. Construction inflates the layout, finds the WebView and registers a one-shot layout
 * listener that, on the first global layout, resizes the cell through setHeight when a ratio is
 * set. setAspectRatio must therefore run before that first layout to take effect.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.uicomponents.R;

public class WebviewSimpleCellView extends ConstraintLayout {

    private static final int LAYOUT_ID = R.layout.cell_webview_simple;

    /**
     * Zero means unset and disables the height calculation, avoiding a division by zero.
     */
    private float   ratio              = 0;
    private WebView webView;


    public WebviewSimpleCellView(Context context)
        {
        this(context, null);
        }

    public WebviewSimpleCellView(Context context, AttributeSet attrs)
        {
        this(context, attrs, 0);
        }

    public WebviewSimpleCellView(Context context, AttributeSet attrs, int defStyle)
        {
        super(context, attrs, defStyle);
        init(context);
        }

    private void init(Context context)
        {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        findViews();
        initViewsState();
        }

    public WebView getWebView()
        {
        return webView;
        }

    private void findViews()
        {
        webView = findViewById(R.id.webview);
        }

    private void initViewsState()
        {
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Adding a listener to a dead observer throws, so registration is skipped then.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout()
                    {
                    // Removed at once so the resize runs only on the first layout; the observer is
                    // fetched again because the one captured at construction may not stay valid
                    // after attachment.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (getParent() != null && getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) getParent();
                        // Height follows the parent's width divided by the aspect ratio
                        if (ratio != 0) {
                            // For a parent 1080 px wide and ratio 1.5, height is round(1080 ×
                            // 0.667) = 720.
                            int height = Math.round((parent.getWidth()) * (1 / ratio));
                            setHeight(height);
                            }
                        }
                    }
                });
            }
        webView.setBackgroundColor(Color.TRANSPARENT);
        }

    public void setHeight(int height)
        {
        // Layout params exist only once a parent or caller has set them, so call this after that
        // point.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        }

    public void setAspectRatio(float ratio)
        {
        this.ratio = ratio;
        }
    }
