// Stand-in for SpringView 1.3.3's com.liaoinstan.springview.widget.SpringView (not served by any registry): written from this project's calls only.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one child (a list) with a header above it and a footer below it. Pulling the child down
 * when it is at its top shows the header, pulling it up at its end shows the footer; letting go
 * once the header (footer) is fully shown refreshes (loads more) until onFinishFreshAndLoad().
 */
public class SpringView extends ViewGroup {

    /** Told when the user (or callFresh) asks for a refresh, and when the user asks for more. */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view, and what it shows while pulled, working and done. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** The pull went past (true) or back within (false) the view's full height. */
        void onLimitDes(View rootView, boolean overLimit);

        /** Refreshing or loading began. */
        void onStartAnim();

        /** Refreshing or loading ended. */
        void onFinishAnim();
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 200;

    private final int touchSlop;
    private View contentView;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private OnFreshListener listener;
    private int state = IDLE;
    private boolean dragging;
    private boolean pullingDown;
    private boolean overLimit;
    private float downY;
    private float dragStartY;
    private int dragStartScroll;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the header and refreshes, as if the user had pulled; does nothing while refreshing or
     * loading.
     */
    public void callFresh() {
        if (header != null && state == IDLE) {
            startRefresh();
        }
    }

    /**
     * Ends refreshing or loading and hides the header and footer.
     */
    public void onFinishFreshAndLoad() {
        if (state == REFRESHING) {
            header.onFinishAnim();
        } else if (state == LOADING) {
            footer.onFinishAnim();
        }
        state = IDLE;
        if (!dragging) {
            animateTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            width = contentView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = contentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        measureEdge(headerView);
        measureEdge(footerView);
    }

    private void measureEdge(View edge) {
        if (edge == null) {
            return;
        }
        int lpHeight = edge.getLayoutParams().height;
        int heightSpec = lpHeight >= 0
                ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        edge.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + contentView.getMeasuredWidth(), getPaddingTop() + contentView.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
        // A refresh started before the first layout (callFresh in onCreate) shows the header now.
        if (!dragging && (animator == null || !animator.isRunning())) {
            scrollTo(0, restingScroll());
        }
    }

    private int restingScroll() {
        if (state == REFRESHING) {
            return -headerView.getMeasuredHeight();
        }
        if (state == LOADING) {
            return footerView.getMeasuredHeight();
        }
        return 0;
    }

    private boolean canPullDown() {
        return header != null && !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return footer != null && !contentView.canScrollVertically(1);
    }

    /**
     * Starts a drag once the finger has moved past the touch slop in a direction the child cannot
     * scroll any further; while the child can, the start point follows the finger.
     */
    private void checkDragStart(float y) {
        float dy = y - downY;
        boolean canPull = dy > 0 ? canPullDown() : dy < 0 && canPullUp();
        if (!canPull) {
            downY = y;
        } else if (Math.abs(dy) > touchSlop) {
            dragging = true;
            pullingDown = dy > 0;
            dragStartY = y;
            dragStartScroll = getScrollY();
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null || (state != IDLE && !dragging)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev.getY());
                }
                if (dragging) {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    private void drag(float y) {
        int scroll = dragStartScroll - (int) ((y - dragStartY) * DRAG_RATE);
        scroll = pullingDown ? Math.min(scroll, 0) : Math.max(scroll, 0);
        scrollTo(0, scroll);
        View edge = pullingDown ? headerView : footerView;
        boolean over = Math.abs(scroll) >= edge.getHeight();
        if (over != overLimit) {
            overLimit = over;
            (pullingDown ? header : footer).onLimitDes(edge, over);
        }
    }

    private void release() {
        boolean wasOver = overLimit;
        overLimit = false;
        if (wasOver && pullingDown) {
            startRefresh();
        } else if (wasOver) {
            state = LOADING;
            footer.onStartAnim();
            animateTo(footerView.getHeight());
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateTo(0);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        header.onStartAnim();
        animateTo(-headerView.getHeight());
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void animateTo(int scrollY) {
        if (animator != null) {
            animator.cancel();
        }
        if (getScrollY() == scrollY) {
            return;
        }
        animator = ValueAnimator.ofInt(getScrollY(), scrollY);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
