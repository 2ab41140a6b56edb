// Stand-in (replacement) for the maker's view library (com.brabevel.yyviewsdklibrary): the title bar
// of the layouts, built in code: a back mark "<", the title (android:text of the layout, if any) and
// a menu mark "≡"; both marks show and take taps before any image is set; an empty menu text hides
// the menu mark.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mBack = mark(context, "<");
        mTitle = mark(context, "");
        mMenu = mark(context, "≡");
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle.setText(a.getText(0));
        a.recycle();
        addView(mBack, new LayoutParams(size, size));
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mMenu, new LayoutParams(size, size));
    }

    private static TextView mark(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setText(text);
        return textView;
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mBack.setOnClickListener(listener::onBackClick);
        mTitle.setOnClickListener(listener::onTitleClick);
        mMenu.setOnClickListener(listener::onMenuClick);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMenu(String menu) {
        mMenu.setText(menu);
        mMenu.setVisibility(menu.isEmpty() ? INVISIBLE : VISIBLE);
    }

    public void setImgBack(int resId) {
        mBack.setText("");
        mBack.setBackgroundResource(resId);
    }

    public void setImgMenu(int resId) {
        mMenu.setText("");
        mMenu.setBackgroundResource(resId);
    }
}
