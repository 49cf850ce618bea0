/*
 * Lists car colours for the publish form as one row per colour, then one trailing row with an
 * editable field for a colour the user types. Row taps, touches in that field and typing all write
 * to the shared selection state, and getSelectedValue reads the resulting colour name. The last
 * listed colour and the typed-colour row share one selected index, so in either case the check
 * mark shows on that last colour.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavivia.ucarmall.publishcarsource.model.CarColor;
import com.quavivia.ucarmall.publishcarsource.widget.TouchEditText;

import java.util.List;

/**
 * @description:汽车颜色适配器
 */
public class CarColorAdapter extends RecyclerView.Adapter<CarColorBaseHolder>{

    /**
     * Rows below colors.size() are normal swatches, and the one extra row at index colors.size()
     * is the typed-colour row.
     */
    private static final int TYPE_OTHER    = 0;		// 其他颜色
    private static final int TYPE_NORMAL   = 1;		// 正常颜色

    private List<CarColor> colors;
    /**
     * With -1, every check mark stays hidden until the first selection.
     */
    private int            selectedPosition = -1;	//初始化选中颜色
    private String         selectedValue = "";		//初始化选中
    /**
     * Kept apart from selectedValue, so the typed text survives picking a listed colour and comes
     * back when the last row is chosen again.
     */
    private String 		   otherColorValue = "";	//手动输入颜色

    public CarColorAdapter(List<CarColor> colors) {
        this.colors = colors;
    }

    /**
     * Rounds the density to whole pixels for the swatch border: at density 2.75, 2.75 + 0.5 =
     * 3.25, which truncates to 3.
     */
    private int oneDpInPx(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (1 * density + 0.5f);
    }

    private void applyColors(ImageView icon, int bg, int border) {
        // The swatch background must be a GradientDrawable, or this cast throws. Mutated, so the
        // colours stay this row's and not the state every swatch from the resource shares.
        GradientDrawable drawable = (GradientDrawable) icon.getBackground().mutate();
        drawable.setStroke(oneDpInPx(icon.getContext()), icon.getContext().getResources().getColor(border));
        drawable.setColor(icon.getContext().getResources().getColor(bg));
    }

    /**
     * Maps a row index to the selection. With five colours (indexes 0-4) and the typed row at 5,
     * tapping row 2 selects index 2 with that colour's name. Tapping row 4 or row 5, or touching
     * the field, selects index 4 with the typed text, or with colour 4's name when nothing is
     * typed. Both the old and the new rows are refreshed so the check mark moves.
     */
    private void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        if (position == colors.size()) {	// 选择其他
            selectedPosition = position - 1;
        } else {
            selectedPosition = position;
        }
        //准备时需要选中哪个
        if (position < colors.size() - 1) { // 非其他、非最后一项
            selectedValue = colors.get(position).getName();
        } else {
            selectedValue = otherColorValue;
            if (TextUtils.isEmpty(selectedValue)) {
                selectedValue = colors.get(colors.size() - 1).getName();
            }
        }
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        // One more than the colour count, for the typed-colour row; a null list shows no rows.
        return colors == null ? 0 : colors.size() + 1;
    }

    @NonNull
    @Override
    public CarColorBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_NORMAL ? CarColorNormalHolder.createViewHolder(parent) : CarColorOtherHolder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final CarColorBaseHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            CarColorNormalHolder normalHolder = (CarColorNormalHolder) holder;
            CarColor carColor = colors.get(position);
            normalHolder.colorName.setText(carColor.getName());
            applyColors(normalHolder.icon, carColor.getFillColor(), carColor.getStrokeColor());
            // Only normal rows carry a check mark, so a choice made on the typed-colour row shows
            // on the last colour's row.
            if (selectedPosition == position) {
                normalHolder.checked.setVisibility(View.VISIBLE);
            } else {
                normalHolder.checked.setVisibility(View.GONE);
            }
        } else {
            final CarColorOtherHolder otherHolder = (CarColorOtherHolder) holder;
            // Typing sets the value directly without moving selectedPosition. The text is trimmed,
            // so spaces alone store an empty string.
            otherHolder.otherColor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    otherColorValue = otherHolder.otherColor.getText().toString().trim();
                    selectedValue = otherColorValue;
                }
            });
            otherHolder.otherColor.setTouchDownListener(new TouchEditText.TouchDownListener() {
                @Override
                public void onTouchDown() {
                    // Touching the field selects the last colour index, the same index a tap on
                    // this row yields.
                    setSelectedPosition(colors.size() - 1);
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the index reflects the row's current place in the list.
                int position = holder.getAdapterPosition();
                setSelectedPosition(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position < colors.size() ? TYPE_NORMAL : TYPE_OTHER;
    }

    /**
     * Returns the name set by the latest selection or edit: empty at first, a listed colour's
     * name, or the trimmed typed text. Every edit replaces the value, even while another colour is
     * checked.
     */
    public String getSelectedValue() {
        return selectedValue;
    }

}
