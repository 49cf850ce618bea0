/*
 * Snaps a horizontally scrolling LinearLayoutManager list so that one item's start edge lines up
 * with the container's start padding. findSnapView picks that item through findStartView, and
 * calculateDistanceToFinalSnap measures how far its start sits from the container start. Both use
 * one horizontal OrientationHelper, which is cached on first use. No item is picked when the
 * layout manager is not a LinearLayoutManager or when the last item is fully visible.
 */
package com.liaoinstan.springview.header;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterSnapHelper extends LinearSnapHelper {

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findStartView(layoutManager, getOrientationHelper(layoutManager));
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Only the x distance is filled in, and y stays 0, so the snap scroll never moves
        // vertically. The x distance is also 0 when the layout cannot scroll horizontally.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getOrientationHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        return out;
    }

    private OrientationHelper orientationHelper;

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Example: with no padding, an item whose start is at -80 gives -80, so the list scrolls
        // back 80 pixels to bring that start to the edge.
        int childStart = helper.getDecoratedStart(targetView);
        int containerStart = helper.getStartAfterPadding();
        return childStart - containerStart;
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return null;
            }

            // Returning null here means no snap happens while the last item is fully in view.
            if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }

            View targetView = layoutManager.findViewByPosition(pos);
            // Example: a 200-pixel item whose end is at 80 is more than half scrolled out (80 <
            // 100), so the next item becomes the target. With its end at 120, the item stays the
            // target.
            if (helper.getDecoratedEnd(targetView) < helper.getDecoratedMeasurement(targetView) / 2 || helper.getDecoratedEnd(targetView) <= 0) {
                targetView = layoutManager.findViewByPosition(pos + 1);
            }
            return targetView;
        }
        return null;
    }

    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Built from the first layout manager passed in and reused for every later call.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

}
