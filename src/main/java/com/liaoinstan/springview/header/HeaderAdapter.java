/*
 * Binds header entries from a HeaderDataProvider into RecyclerView rows, where the final position
 * is a fixed "more" entry instead of a titled picture. Each row is inflated from one layout and
 * wrapped in a HeaderHolder. bindItem applies an optional fixed width, the title and image, and
 * click and long-click listeners that report back through the provider's listeners. The count and
 * the items are read from the provider on every call, so the adapter holds no list of its own.
 */
package com.liaoinstan.springview.header;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liaoinstan.springview.R;
import com.liaoinstan.springview.container.HeaderDataProvider;

public class HeaderAdapter extends RecyclerView.Adapter {

    private HeaderDataProvider dataProvider;
    /**
     * Pixel width forced onto each row when nonzero, while 0 keeps the layout's own width. It
     * affects rows bound after setItemWidth.
     */
    private int itemWidth;

    public HeaderAdapter(HeaderDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public int getItemCount() {
        return dataProvider.getItems().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HeaderHolder createHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.weixin_header_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HeaderHolder) holder, position);
    }

    public void bindItem(final HeaderHolder holder, final int position) {
        // The last position's item is fetched and cast as well, so the provider's list must hold a
        // HeaderItem there too.
        final HeaderItem item = (HeaderItem) dataProvider.getItems().get(position);
        if (itemWidth != 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = itemWidth;
            holder.itemView.setLayoutParams(lp);
        }
        if (position != getItemCount() - 1) {
            holder.nameView.setText(item.getTitle());
            // The image is reset to a placeholder dot first, so a recycled row does not keep the
            // previous item's picture when no image loader is set.
            holder.imageView.setImageResource(R.drawable.shape_oval_dot);
            if (dataProvider.getImageLoader() != null) {
                dataProvider.getImageLoader().loadImage(holder.imageView, item.getPicUrl(), position);
            }
        } else {
            holder.nameView.setText("");
            holder.imageView.setImageResource(R.drawable.shape_more);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 5 items, position 4 calls the more listener and positions 0 to 3
                // call the item listener. A missing listener makes the click do nothing.
                if (position != getItemCount() - 1) {
                    if (dataProvider.getOnItemClickListener() != null) {
                        dataProvider.getOnItemClickListener().onItemClick(item, holder, position);
                    }
                } else {
                    if (dataProvider.getOnMoreClickListener() != null) {
                        dataProvider.getOnMoreClickListener().onMoreClick();
                    }
                }
            }
        });
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean consume = false;
                if (position != getItemCount() - 1) {
                    if (dataProvider.getOnItemLongClickListener() != null) {
                        dataProvider.getOnItemLongClickListener().onItemLongClick(item, holder, position);
                        consume = true;
                    }
                }
                // True only when an item long-click listener was called, so long presses on the
                // more entry are never consumed.
                return consume;
            }
        });
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;

        public HeaderHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_header);
            nameView = view.findViewById(R.id.text_name);
        }
    }
}
