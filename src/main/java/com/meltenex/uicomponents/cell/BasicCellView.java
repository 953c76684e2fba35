/*
 * A frame view that inflates the cell_basic layout into itself from each constructor and lets
 * callers set the text of its title.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class BasicCellView extends FrameLayout {

    public BasicCellView(Context context) {
        super(context);
        initView();
    }

    public BasicCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BasicCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * attachToRoot is true, so the inflated views become children of this frame and findViewById
     * on it can reach them.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.cell_basic,this,true);
    }

    public void setTitle(String title){
        // The title view is looked up again on every call instead of being kept in a field.
        TextView titleTextView = findViewById(R.id.title_text_view);
        titleTextView.setText(title);
    }
}
