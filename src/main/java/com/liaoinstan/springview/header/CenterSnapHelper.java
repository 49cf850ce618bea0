package com.liaoinstan.springview.header;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ac;
import android.view.View;

/**
 * Snap helper that works only with LinearLayoutManager; any other layout manager gets no snap
 * view.
 */
public class CenterSnapHelper extends ac {

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findCenterView(layoutManager, getOrientationHelper(layoutManager));
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Only out[0] is ever assigned; out[1] keeps its default of 0.
        int[] out = new int[2];
        if (layoutManager.h()) {
            out[0] = distanceToCenter(targetView, getOrientationHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        return out;
    }

    /**
     * Built from the first layout manager passed in and reused for every later call.
     */
    private OrientationHelper orientationHelper;

    private int distanceToCenter(View targetView, OrientationHelper helper) {
        int childCenter = helper.a(targetView);
        int containerCenter = helper.d();
        return childCenter - containerCenter;
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int pos = ((LinearLayoutManager) layoutManager).t();
            // NO_POSITION means there is nothing to snap to, so no snap view is returned.
            if (pos == RecyclerView.NO_POSITION) {
                return null;
            }

            // No snap view is returned in this case either.
            if (((LinearLayoutManager) layoutManager).w() == layoutManager.U() - 1) {
                return null;
            }

            View targetView = layoutManager.c(pos);
            // When this test holds, the view at the next position becomes the snap target instead.
            if (helper.b(targetView) < helper.e(targetView) / 2 || helper.b(targetView) <= 0) {
                targetView = layoutManager.c(pos + 1);
            }
            return targetView;
        }
        return null;
    }

    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.a(layoutManager);
        }
        return orientationHelper;
    }

}
