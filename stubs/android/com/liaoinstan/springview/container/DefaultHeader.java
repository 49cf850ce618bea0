// Stand-in for SpringView 1.3.3's com.liaoinstan.springview.container.DefaultHeader (not served by any registry): written from this project's calls only.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.utils.DensityUtil;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Plain text header, shown above the list when it is pulled down: it tells whether letting go
 * refreshes, and when the refresh is under way.
 */
public class DefaultHeader implements SpringView.DragHander {

    private static final String PULL_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "释放立即刷新";
    private static final String WORKING_TEXT = "正在刷新…";

    private final Context context;
    private TextView textView;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setText(PULL_TEXT);
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean overLimit) {
        textView.setText(overLimit ? RELEASE_TEXT : PULL_TEXT);
    }

    @Override
    public void onStartAnim() {
        textView.setText(WORKING_TEXT);
    }

    @Override
    public void onFinishAnim() {
        textView.setText(PULL_TEXT);
    }
}
