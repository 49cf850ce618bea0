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

    private final Context context;
    private final String pullText;
    private final String releaseText;
    private final String workingText;
    private TextView textView;

    public DefaultHeader(Context context) {
        this(context, "下拉刷新", "释放立即刷新", "正在刷新…");
    }

    /**
     * For a handler with other texts, such as {@link DefaultFooter}.
     */
    protected DefaultHeader(Context context, String pullText, String releaseText, String workingText) {
        this.context = context;
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.workingText = workingText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setText(pullText);
        return textView;
    }

    @Override
    public void onLimitDes(View rootView, boolean overLimit) {
        textView.setText(overLimit ? releaseText : pullText);
    }

    @Override
    public void onStartAnim() {
        textView.setText(workingText);
    }

    @Override
    public void onFinishAnim() {
        textView.setText(pullText);
    }
}
