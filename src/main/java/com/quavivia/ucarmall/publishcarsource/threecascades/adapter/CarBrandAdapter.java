/*
 * Shows car brands as single-text rows, paints the chosen row orange with white text, and passes
 * each click to an OnBrandClickListener before storing the clicked row as the selection.
 * scrollToSection compares only the first character of a requested section with each brand's
 * section and scrolls the shared LinearLayoutManager to the first match. setLayoutManager has to
 * be called before scrollToSection or scrollToTopIfPending is used. The brand list is held by
 * reference, so changes made by its owner appear after a notify call such as the one in
 * updateBrands.
 */
package com.quavivia.ucarmall.publishcarsource.threecascades.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;

import java.util.List;

/**
 * 车品牌列表适配器
 */
public class CarBrandAdapter extends RecyclerView.Adapter {

    private List<CarBrandBean> brands;
    private Context context;
    private LinearLayoutManager layoutManager;
    private OnBrandClickListener listener;
    // 是否需要在滚动到顶部后自动选中第一个
    private boolean scrollToTopPending;
    private TextView headerView;

    /** 当前选中的position **/
    private int selectedPosition = -1;

    public CarBrandAdapter(Context context, List<CarBrandBean> brands) {
        this.brands = brands;
        this.context = context;
    }

    /**
     * Redraws every row, not just two, so the previously highlighted row is reset to white and the
     * new one is painted; selectedPosition starts at -1, which matches no row.
     */
    private void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every row, so createHolder always inflates the same layout
        // and ignores its type argument.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of throwing.
        return brands == null ? 0 : brands.size();
    }

    public BaseHolder createHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(context).inflate(R.layout.cp_list_item_default_layout, parent, false);
        return new BrandHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBrandHolder((BaseHolder) holder, position);
    }

    /**
     * 绑定品牌名称、选中样式和点击事件
     */
    public void bindBrandHolder(BaseHolder holder, int position) {
        // Only BrandHolder rows are bound; any other holder is left untouched.
        if (holder == null || !(holder instanceof BrandHolder))
            return;

        // The brand is read at holder.getAdapterPosition(), while the selected style below compares against the
        // position argument.
        final int adapterPosition = holder.getAdapterPosition();
        final CarBrandBean brand = brands.get(adapterPosition);
        if (brand == null) {
            return;
        }
        ((BrandHolder) holder).nameText.setText(brand.getName());
        // Example: after a click on row 3, selectedPosition is 3, so row 3 gets an orange
        // background and white text while every other row is reset to white with deep-gray text,
        // clearing styles left on recycled views.
        if (selectedPosition == position) {
            ((BrandHolder) holder).nameText.setBackgroundColor(context.getResources().getColor(R.color.ucar_orange_ff5500));
            ((BrandHolder) holder).nameText.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            ((BrandHolder) holder).nameText.setBackgroundColor(context.getResources().getColor(R.color.white));
            ((BrandHolder) holder).nameText.setTextColor(context.getResources().getColor(R.color.cp_color_gray_deep));
        }
        ((BrandHolder) holder).nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position captured at bind time. The selection then uses
                // holder.getAdapterPosition() as read at click time.
                if (listener != null) {
                    listener.onBrandClick(adapterPosition, brand);
                }
                selectPosition((holder).getAdapterPosition());
            }
        });
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public void scrollToSection(String section) {
        if (brands == null || brands.isEmpty() || TextUtils.isEmpty(section)) {
            return;
        }
        int size = brands.size();
        for (int i = 0; i < size; i++) {
            // Only the first character of each string is compared: a request for "B" matches the
            // first brand whose section begins with "B", and break stops the search there. With no
            // layoutManager set, a match scrolls nothing.
            if (TextUtils.equals(section.substring(0, 1), brands.get(i).getSection().substring(0,1))
                    && layoutManager != null) {
                // Offset 0 puts the matched brand's row at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                // For "定", notifyItemChanged(0) runs 1000 ms later, and only if scrollToTopPending is still set
                // then. new Handler() needs a Looper on the calling thread.
                if (TextUtils.equals(section.substring(0, 1), "定")) {
                    // 滑动目标为“定”时，延时后若仍待处理则刷新第一项
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollToTopPending) {
                                notifyItemChanged(0);
                            }
                        }
                    }, 1000);
                }
                break;
            }
        }
    }

    /**
     * 更新品牌列表
     */
    public void updateBrands(List<CarBrandBean> brands) {
        // The new list object replaces the old reference, so later binding and section scrolling
        // read from it.
        this.brands = brands;
        notifyDataSetChanged();
    }

    static class BaseHolder extends RecyclerView.ViewHolder {
        BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BrandHolder extends BaseHolder {
        TextView nameText;

        BrandHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    /**
     * The flag is cleared before notifyItemChanged(0), so this acts once per pending request. layoutManager must
     * be set by then.
     */
    public void scrollToTopIfPending() {
        // The fragment calls this when scrolling turns idle; position 0 being the first visible
        // item means the list has reached its top.
        if (scrollToTopPending && layoutManager.findFirstVisibleItemPosition() == 0) {
            scrollToTopPending = false;
            notifyItemChanged(0);
        }
    }
}
