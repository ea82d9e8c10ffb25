/*
 * Wraps an inflated title bar layout whose title, centre and right slots are looked up once in
 * onFinishInflate. The setters use those fields, so they work only on an instance inflated from a
 * layout holding those ids. The title and the centre view replace each other by switching
 * visibility, and the right slot holds one button at a time.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afl.afl_port.android.R;

/**
 * The screen's title bar: a title, an optional centre view, the refresh button and one right icon button.
 */
public class Titlebar extends LinearLayout {
    private TextView title;
    private FrameLayout center;
    private FrameLayout right;

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.titlebar_title);
        center = findViewById(R.id.titlebar_center);
        right = findViewById(R.id.titlebar_right);
    }

    public static Titlebar inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the layout's root rather than the parent, so
        // the cast needs that root to be a Titlebar.
        return (Titlebar) inflater.inflate(R.layout.titlebar, parent, false);
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisibility(VISIBLE);
        center.setVisibility(GONE);
    }

    /** Shows the view in place of the title. */
    public void setCenterView(View view) {
        center.removeAllViews();
        center.addView(view);
        center.setVisibility(VISIBLE);
        title.setVisibility(GONE);
    }

    /** Puts an icon button at the right end, in place of any earlier one; the returned view holds view_button_titlebar_icon. */
    public View setRightIconButton(int drawable, OnClickListener listener, int resourceVersion) {
        // Inflating with right as the parent but not attaching gives the button right's layout
        // params. The button is attached only after the old one is removed.
        View button = LayoutInflater.from(getContext()).inflate(R.layout.view_button_titlebar, right, false);
        ((ImageView) button.findViewById(R.id.view_button_titlebar_icon)).setImageResource(drawable);
        button.setOnClickListener(listener);
        right.removeAllViews();
        right.addView(button);
        return button;
    }
}
