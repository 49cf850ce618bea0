/*
 * Fills one order-list row from an OrderBean: convert fetches the row's views from the holder,
 * then sets the contact and company lines, the status label, the car thumbnail and the quantity
 * and time text. Row views are reused across orders, so each badge, visibility or colour set on
 * one path is cleared or reset on another. The company block runs after the contact block, so it
 * has the last say on the divider and on the contact badge.
 */
package com.quavivia.ucarmall.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.home.adapter.SimpleRecyclerAdapter;
import com.quavivia.ucarmall.order.model.OrderBean;
import com.quavivia.ucarmall.publishcarsource.widget.RoundedCornersTransformation;

import java.util.List;

public class OrderAdapter extends SimpleRecyclerAdapter<OrderBean> {
    public OrderAdapter(Context context, int layoutId, List<OrderBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * A drawableId of 0 clears all four compound drawables, which drops a badge left over from an
     * earlier order.
     */
    private void setRightDrawable(TextView tv, int drawableId) {
        if (drawableId == 0) {
            tv.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable checkDrawable = tv.getContext().getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // badge would have zero size.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, checkDrawable, null);
    }
    @Override
    protected void convert(RecyclerViewHolder holder, OrderBean bean, int position) {
        TextView contactsTv = holder.getView(R.id.contacts);
        TextView companyNameTv = holder.getView(R.id.company_name);
        TextView orderStatusTv = holder.getView(R.id.order_status);
        View lineView = holder.getView(R.id.line);
        ImageView carIconIv = holder.getView(R.id.car_icon);
        TextView carNameTv = holder.getView(R.id.car_name);
        TextView numberTv = holder.getView(R.id.number);
        TextView timeTv = holder.getView(R.id.time);
        if (!TextUtils.isEmpty(bean.getUser_name())) {
            contactsTv.setVisibility(View.VISIBLE);
            contactsTv.setText(bean.getUser_name());
            // The personal badge shows only when user_certified_status is 2 and certified_status
            // is not 2. With user 2 and company 1 it shows; with user 2 and company 2 the badge is
            // left to the company line.
            if (2 == bean.getUser_certified_status() && bean.getCertified_status() != 2) {
                setRightDrawable(contactsTv, R.drawable.ucar_purchasing_personal_authentication);
            } else {
                setRightDrawable(contactsTv, 0);
            }
        } else {
            contactsTv.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        // A company name with certified_status 1 stays hidden; only status 2 shows the name, the
        // divider and the badge.
        if (!TextUtils.isEmpty(bean.getCompany_name()) && bean.getCertified_status() == 2) {
            lineView.setVisibility(View.VISIBLE);
            companyNameTv.setVisibility(View.VISIBLE);
            companyNameTv.setText(bean.getCompany_name());
            if (bean.getCertified_status() == 2) {
                setRightDrawable(companyNameTv, R.drawable.ucar_purchasing_enterprise_certification);
                // Clears the personal badge, so the contact and company lines never both carry
                // one.
                setRightDrawable(contactsTv, 0);
            } else {
                setRightDrawable(companyNameTv, 0);
            }
        } else {
            // This runs after the contact block, so the divider is visible only when the company
            // line is.
            lineView.setVisibility(View.GONE);
            companyNameTv.setVisibility(View.GONE);
        }
        // Values outside 1 to 7 match no case, so the label keeps the text and colour this reused
        // view already had.
        switch (bean.getStatus()) {
            case 1:  // 待确认
                orderStatusTv.setText("\u5f85\u786e\u8ba4");
                orderStatusTv.setTextColor(orderStatusTv.getContext().getResources().getColor(R.color.ucar_orange_ff5500));
                break;
            case 2:  // 待支付
                orderStatusTv.setText("\u5f85\u652f\u4ed8");
                orderStatusTv.setTextColor(orderStatusTv.getContext().getResources().getColor(R.color.ucar_orange_ff5500));
                break;
            case 3:  // 待验证
                orderStatusTv.setText("\u5f85\u9a8c\u8bc1");
                orderStatusTv.setTextColor(orderStatusTv.getContext().getResources().getColor(R.color.ucar_orange_ff5500));
                break;
            case 4:
            case 5:  // 待收货
                orderStatusTv.setText("\u5f85\u6536\u8d27");
                orderStatusTv.setTextColor(orderStatusTv.getContext().getResources().getColor(R.color.ucar_gray_888888));
                break;
            case 6: // 已完成
                orderStatusTv.setText("\u5df2\u5b8c\u6210");
                orderStatusTv.setTextColor(orderStatusTv.getContext().getResources().getColor(R.color.ucar_gray_888888));
                break;
            case 7: // 已取消
                orderStatusTv.setText("\u5df2\u53d6\u6d88");
                orderStatusTv.setTextColor(orderStatusTv.getContext().getResources().getColor(R.color.ucar_gray_888888));
                break;
        }

        // default image and rounded corners for the car thumbnail
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ucar_common_img_list_default)
                .error(R.drawable.ucar_common_img_list_default)
                .centerCrop()
                .transform(new RoundedCornersTransformation(carIconIv.getContext(), 3));
        // Loading into carIconIv replaces any request still pending for this view, so an earlier
        // order's image does not land here. A failed load shows the default image.
        Glide.with(carIconIv.getContext()).load(bean.getPic_url()).apply(options)
                .into(carIconIv);
        carNameTv.setText(bean.getCar_name());
        // The quantity is passed as a String, so ucar_order_number needs a %s placeholder; a %d
        // would make String.format throw. A quantity of 3 fills it with "3".
        numberTv.setText(String.format(numberTv.getContext().getResources().getString(R.string.ucar_order_number),
                String.valueOf(bean.getQuantity())));
        timeTv.setText(String.format(numberTv.getContext().getResources().getString(R.string.ucar_order_time),
                bean.getCreated_at()));
    }
}
