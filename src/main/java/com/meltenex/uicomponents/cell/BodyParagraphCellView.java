/*
 * A frame view that shows one paragraph of text. The text view starts hidden and appears the first
 * time setText is called, so a cell that is never filled takes no space.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class BodyParagraphCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_body_paragraph;
    
    private TextView textView;
    
    public BodyParagraphCellView(Context context) {
        // Both shorter constructors chain to the three-argument one, passing null attributes and
        // style 0, so init runs exactly once.
        this(context, null);
    }

    public BodyParagraphCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyParagraphCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        textView = findViewById(R.id.text_body_paragraph);
        // GONE rather than INVISIBLE, so the empty view takes no room in the layout.
        textView.setVisibility(GONE);
    }

    public void setText(String text) {
        // Always made visible, even for null or empty text; nothing here hides it again.
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }
}
