package com.quavivia.ucarmall.searchcarsource.city.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Puts header rows above an inner adapter's rows. Each header has its own layout and data object
 * and is filled by onBindHeaderHolder; the inner adapter sees its own positions.
 */
public abstract class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types are BASE_ITEM_TYPE_HEADER + header position, far above the inner
     * adapter's types.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private final SparseArrayCompat<Header> mHeaders = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * Sets (or replaces) the header at headerPos; positions start at 0 and are shown in order.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        // SparseArrayCompat keeps its keys sorted. Header row i therefore gets the i-th smallest
        // headerPos, because rows are looked up by index in the keys.
        mHeaders.put(headerPos + BASE_ITEM_TYPE_HEADER, new Header(layoutId, data));
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    protected abstract void onBindHeaderHolder(CityViewHolder holder, int headerPos, int layoutId, Object data);

    private boolean isHeaderViewPos(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Header header = mHeaders.get(viewType);
        if (header != null) {
            return CityViewHolder.create(parent, header.layoutId);
        }
        // Any type that is not a header key belongs to the inner adapter.
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaders.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            Header header = mHeaders.valueAt(position);
            // The cast holds because a header view type always gets a holder from
            // CityViewHolder.create.
            onBindHeaderHolder((CityViewHolder) holder, position, header.layoutId, header.data);
            return;
        }
        // Header rows are taken off the position, e.g. position 3 with 2 headers is inner row 1.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    private static class Header {
        final int layoutId;
        final Object data;

        Header(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }
}
