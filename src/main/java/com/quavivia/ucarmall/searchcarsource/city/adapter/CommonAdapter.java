package com.quavivia.ucarmall.searchcarsource.city.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One-layout list adapter of the pickers. It may be wrapped by a HeaderWrapperAdapter, so clicks
 * report the position in this adapter's own list.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CityViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private ItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // datas may be null until setDatas is called.
        mDatas = datas;
    }

    public abstract void convert(CityViewHolder holder, T t);

    public CommonAdapter<T> setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
        // The given list is kept by reference, not copied, and every row is bound again.
        return this;
    }

    /**
     * A click listener that convert sets on the row itself takes the place of this one.
     */
    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CityViewHolder.create(parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        // Bound here with the position this adapter was asked for: a wrapping adapter passes its
        // inner position, while holder.getAdapterPosition() would count the header rows too.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
                }
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
            }
        });
        // convert runs after the default listeners are set, and that order is what lets it replace
        // them.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }
}
