/*
 * Binds a seller's car listings into rows of a recycler list through SimpleRecyclerAdapter, which
 * calls convert with each item and its row holder. convert looks up the row's views, loads the
 * photo with Glide, and shows or hides the name, type mark, mileage, city, sale state and days in
 * stock depending on whether each field is present. Prices pass through the static formatPrice and
 * then take one of three layouts: side by side; stacked as two colored HTML lines when their
 * combined length exceeds twelve characters; or a single side with the other kept as an invisible
 * gap.
 */
package com.quavivia.ucarmall.searchcarsource.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.home.adapter.SimpleRecyclerAdapter;
import com.quavivia.ucarmall.publishcarsource.widget.RoundedCornersTransformation;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceModel;

import java.text.DecimalFormat;
import java.util.List;

public class SellerCarSourceAdapter extends SimpleRecyclerAdapter<SellerCarSourceModel> {

    /**
     * Every row inflates the same item layout, and the list passed in becomes the adapter's data
     * set.
     */
    public SellerCarSourceAdapter(Context context, List<SellerCarSourceModel> dataSet) {
        super(context, R.layout.ucar_searchcarsource_car_source_manage_item, dataSet);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, SellerCarSourceModel item, int position) {
        TextView tvCarName = holder.getView(R.id.tv_latest_car_name_car_source_manage_item);
        ImageView imgCarManage = holder.getView(R.id.img_car_manage);
        ImageView imgCarType = holder.getView(R.id.img_car_type_manage);
        TextView tvCarCity = holder.getView(R.id.tv_city_name_car_source_manage_item);
        TextView tvMileage = holder.getView(R.id.tv_mileage_car_source_manage_item);

        TextView tvIsSale = holder.getView(R.id.tv_is_sale_manage);
        TextView tvSaleDays = holder.getView(R.id.tv_sale_days_manage);
        TextView tvTradePrice = holder.getView(R.id.tv_latest_trade_price_car_source_manage_item);
        TextView tvRetailPrice = holder.getView(R.id.tv_latest_retail_price_car_source_manage_item);
        LinearLayout llTradePrice = holder.getView(R.id.ll_latest_trade_price_car_source_manage_item);
        LinearLayout llRetailPrice = holder.getView(R.id.ll_latest_retail_price_car_source_manage_item);
        View linePrice = holder.getView(R.id.view_linw_price);
        TextView priceVertical = holder.getView(R.id.price_vertical);
        LinearLayout llPriceHorizontal = holder.getView(R.id.price_horizontal_layout);

        if (!TextUtils.isEmpty(item.getCar_name())) {
            tvCarName.setVisibility(View.VISIBLE);
            tvCarName.setText(item.getCar_name());
        } else {
            // INVISIBLE rather than GONE keeps the name's space, so the rest of the row does not
            // shift.
            tvCarName.setVisibility(View.INVISIBLE);
        }

        // The same default drawable is the placeholder and the error image, and the corners are
        // rounded with radius 3.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ucar_common_img_list_default)
                .error(R.drawable.ucar_common_img_list_default)
                .centerCrop()
                .transform(new RoundedCornersTransformation(mContext, 3));
        Glide
                .with(mContext)
                .load(item.getPic_url())
                .apply(options)
                .into(imgCarManage);

        // Forced visible on each bind. car_type "1" gets the new-car mark; any other value,
        // including empty, gets the used mark.
        imgCarType.setVisibility(View.VISIBLE);
        if ("1".equals(item.getCar_type())) {
            imgCarType.setImageResource(R.drawable.ucar_searchcarsource_new_car_manage);
        } else {
            imgCarType.setImageResource(R.drawable.ucar_searchcarsource_second_car_manage);
        }

        // The literal string "null" is handled like an empty value, as is the -1 marker.
        if (TextUtils.isEmpty(item.getMileage()) || "null".equals(item.getMileage()) || "-1".equals(item.getMileage())) {
            tvMileage.setVisibility(View.INVISIBLE);
        } else {
            tvMileage.setVisibility(View.VISIBLE);
            // Mileage is divided by 10000 with at most four decimals, e.g. "123456" gives
            // "12.3456万公里". The "#.####" pattern prints a value below 1 without its leading zero,
            // so "5000" gives ".5万公里".
            tvMileage.setText(String.format("%s万公里", new DecimalFormat("#.####").format(Double.valueOf(item.getMileage()) / 10000)));
        }

        if (TextUtils.isEmpty(item.getCar_city())) {
            tvCarCity.setVisibility(View.GONE);
        } else {
            tvCarCity.setVisibility(View.VISIBLE);
            tvCarCity.setText(item.getCar_city());
        }

        if (TextUtils.isEmpty(item.getIs_sale())) {
            tvIsSale.setVisibility(View.GONE);
        } else {
            tvIsSale.setVisibility(View.VISIBLE);
            // A non-empty is_sale other than "1" or "2" has no label, so the view is hidden.
            if ("1".equals(item.getIs_sale())) {
                tvIsSale.setText(mContext.getString(R.string.ucar_searchcarsource_had_sale));
            } else if ("2".equals(item.getIs_sale())) {
                tvIsSale.setText(mContext.getString(R.string.ucar_searchcarsource_not_on_shelf));
            } else {
                tvIsSale.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(item.getSale_days())) {
            tvSaleDays.setVisibility(View.GONE);
        } else {
            tvSaleDays.setVisibility(View.VISIBLE);
            // Days in stock read 在库N天, e.g. "30" becomes "在库30天".
            tvSaleDays.setText(String.format("在库%s天", item.getSale_days()));
        }

        // Both stay null unless the raw value is non-empty, not the string "null" and not "-1".
        // The branches below test them with isEmpty.
        String tradePrice = null;
        String retailPrice = null;
        if (!TextUtils.isEmpty(item.getWholesale_price()) && !"null".equals(item.getWholesale_price())
                && !"-1".equals(item.getWholesale_price())) {
            tradePrice = formatPrice(item.getWholesale_price());

        }
        if (!TextUtils.isEmpty(item.getSale_price()) && !"null".equals(item.getSale_price())
                && !"-1".equals(item.getSale_price())) {
            retailPrice = formatPrice(item.getSale_price());
        }

        //如果两个价格都有显示
        if (!TextUtils.isEmpty(retailPrice) && !TextUtils.isEmpty(tradePrice)) {
            //线条
            linePrice.setVisibility(View.VISIBLE);
            //价格显示逻辑 屏幕适配  当出现特殊情况拼接超出特定值时  整体采用纵向排布法
            //采用逻辑   将两个价格拼接查看字符串长度    超出12则采用纵向排布法
            int allPriceLength = retailPrice.length() + tradePrice.length();
            // Twelve characters decides the layout. "15.8万" (5) plus "16.88万" (6) is 11 and stays
            // horizontal, while "123.4567万" (9) plus "130.5万" (6) is 15 and switches to the
            // stacked text.
            if (allPriceLength > 12) {
                priceVertical.setVisibility(View.VISIBLE);
                llPriceHorizontal.setVisibility(View.GONE);
                // Wholesale goes on the first line and network price on the second, each in its
                // own font color, rendered through Html.fromHtml.
                priceVertical.setText(Html.fromHtml("<font color=\"#ff5500\">批发：" + tradePrice + "</font><br><font color=\"#888888\">网标：" + retailPrice + "</font>"));
            } else {
                priceVertical.setVisibility(View.GONE);
                llPriceHorizontal.setVisibility(View.VISIBLE);

                llTradePrice.setVisibility(View.VISIBLE);
                tvTradePrice.setText(tradePrice);

                llRetailPrice.setVisibility(View.VISIBLE);
                tvRetailPrice.setText(retailPrice);
            }

        } else if (TextUtils.isEmpty(retailPrice) && TextUtils.isEmpty(tradePrice)) {
            // With no price at all, the stacked text is INVISIBLE so it still holds its space, and
            // the horizontal layout is removed.
            priceVertical.setVisibility(View.INVISIBLE);
            llPriceHorizontal.setVisibility(View.GONE);
        } else {
            // With exactly one price, the horizontal layout shows without the separator, and the
            // missing side is INVISIBLE so the present side keeps its position.
            priceVertical.setVisibility(View.GONE);
            llPriceHorizontal.setVisibility(View.VISIBLE);
            linePrice.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(tradePrice)) {
                llTradePrice.setVisibility(View.INVISIBLE);
            } else {
                llTradePrice.setVisibility(View.VISIBLE);
                tvTradePrice.setText(tradePrice);
            }


            if (TextUtils.isEmpty(retailPrice)) {
                llRetailPrice.setVisibility(View.INVISIBLE);
            } else {
                llRetailPrice.setVisibility(View.VISIBLE);
                tvRetailPrice.setText(retailPrice);
            }
        }


    }

    /**
     * Divides the numeric string by 1000000 and appends 万, keeping up to four decimals. For
     * example, "15800000" gives "15.8万", and "123456789" gives "123.4568万" after rounding. Empty
     * or null returns "0万"; any other non-numeric text makes parseDouble throw
     * NumberFormatException.
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0万";
        }
        DecimalFormat df = new DecimalFormat("#.####");
        double value = Double.parseDouble(price) / 1000000;
        return df.format(value) + "万";
    }
}
