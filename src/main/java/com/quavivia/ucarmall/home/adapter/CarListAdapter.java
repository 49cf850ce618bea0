package com.quavivia.ucarmall.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.utils.MoneyUtils;
import com.quavivia.ucarmall.home.model.BuyerCarTypeModel;
import com.quavivia.ucarmall.publishcarsource.widget.RoundedCornersTransformation;
import com.quavivia.ucarmall.user.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 首页最新车源列表适配器，行布局与车源搜索列表相同
 */
public class CarListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BuyerCarTypeModel> carList;

    public CarListAdapter(Context context, ArrayList<BuyerCarTypeModel> carList) {
        this.context = context;
        this.carList = carList;
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ucar_main_fragment_home_latest_car_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(holder, carList.get(position));
        return convertView;
    }

    private void bindItem(ViewHolder holder, BuyerCarTypeModel item) {
        //车名称
        if (TextUtils.isEmpty(item.getCar_name())) {
            holder.tvCarName.setVisibility(View.GONE);
        } else {
            holder.tvCarName.setVisibility(View.VISIBLE);
            holder.tvCarName.setText(item.getCar_name());
        }

        //新车二手车处理
        if (TextUtils.isEmpty(item.getCar_type())) {
            holder.imgCarType.setVisibility(View.GONE);
        } else {
            holder.imgCarType.setVisibility(View.VISIBLE);
            if (item.getCar_type().equals("1")) {
                holder.imgCarType.setImageResource(R.drawable.ucar_searchcarsource_new_car_manage);
            } else if (item.getCar_type().equals("2")) {
                holder.imgCarType.setImageResource(R.drawable.ucar_searchcarsource_second_car_manage);
            }
        }

        //首付款处理
        if (!TextUtils.isEmpty(item.getPayment()) && "0".equals(item.getPayment())) {
            holder.tvNoFirstPay.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoFirstPay.setVisibility(View.GONE);
        }

        //所在城市
        if (TextUtils.isEmpty(item.getCity_name())) {
            holder.tvCityName.setVisibility(View.GONE);
        } else {
            holder.tvCityName.setVisibility(View.VISIBLE);
            holder.tvCityName.setText(item.getCity_name());
        }

        //里程处理，-1时不显示
        if (TextUtils.isEmpty(item.getMileage()) || "-1".equals(item.getMileage())) {
            holder.tvKm.setVisibility(View.INVISIBLE);
        } else {
            holder.tvKm.setVisibility(View.VISIBLE);
            DecimalFormat mileageFormat = new DecimalFormat("0.####");
            double tenThousandKm = Double.valueOf(item.getMileage()) / 10000;
            holder.tvKm.setText(String.format("%s万公里", mileageFormat.format(tenThousandKm)));
        }

        //图片加圆角
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ucar_common_img_list_default)
                .error(R.drawable.ucar_common_img_list_default)
                .centerCrop()
                .transform(new RoundedCornersTransformation(context, 3));
        Glide.with(context).load(item.getPic_url()).apply(options).into(holder.imgCarImg);

        //认证处理，认证的状态为2时才显示认证标志
        if (item.getCompany() != null && "2".equals(item.getCompany().getCertified_status())) {
            if (!TextUtils.isEmpty(item.getCompany().getName())) {
                holder.tvCompanyName.setText(item.getCompany().getName());
            }
            holder.imgCertified.setVisibility(View.VISIBLE);
            holder.imgCertified.setImageResource(R.drawable.ucar_main_enterprise);
        } else if (item.getSeller() != null && !TextUtils.isEmpty(item.getSeller().getCertified_status())) {
            if (!TextUtils.isEmpty(item.getSeller().getName())) {
                holder.tvCompanyName.setText(item.getSeller().getName());
            }
            if ("2".equals(item.getSeller().getCertified_status())) {
                holder.imgCertified.setVisibility(View.VISIBLE);
                holder.imgCertified.setImageResource(R.drawable.ucar_searchcarsource_details_personal_certified);
            } else {
                holder.imgCertified.setVisibility(View.GONE);
            }
        }

        //价格：登录且企业认证时显示批发价，否则显示默认文案
        if (UserManager.getInstance().isLoggedIn(context) && UserManager.getInstance().isCompanyCertified(context)) {
            if (TextUtils.isEmpty(item.getWholesale_price()) || "-1".equals(item.getWholesale_price())) {
                holder.llTradePrice.setVisibility(View.GONE);
                holder.linePrice.setVisibility(View.GONE);
            } else {
                holder.llTradePrice.setVisibility(View.VISIBLE);
                holder.tvTradePrice.setText(MoneyUtils.formatMoneyWithUnit(item.getWholesale_price()));
                //金额文字较长时改为分两行显示
                if (MoneyUtils.formatMoney(item.getWholesale_price()).contains(".")
                        && MoneyUtils.formatMoney(item.getWholesale_price()).length() > 7) {
                    holder.llTradePriceAndRetailPrice.setOrientation(LinearLayout.VERTICAL);
                    holder.linePrice.setVisibility(View.GONE);
                } else {
                    holder.linePrice.setVisibility(View.VISIBLE);
                    holder.llTradePriceAndRetailPrice.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
        } else {
            holder.linePrice.setVisibility(View.VISIBLE);
            holder.llTradePrice.setVisibility(View.VISIBLE);
            holder.llRetailPrice.setVisibility(View.VISIBLE);
            holder.tvTradePrice.setText(R.string.ucar_searchcarsource_xxx);
        }

        //零售价格
        if (TextUtils.isEmpty(item.getNetwork_price()) || "-1".equals(item.getNetwork_price())) {
            holder.llRetailPrice.setVisibility(View.GONE);
            holder.linePrice.setVisibility(View.GONE);
        } else {
            if (holder.llTradePriceAndRetailPrice.getOrientation() != LinearLayout.VERTICAL
                    && holder.llTradePrice.getVisibility() == View.VISIBLE) {
                holder.linePrice.setVisibility(View.VISIBLE);
            }
            holder.llRetailPrice.setVisibility(View.VISIBLE);
            holder.tvRetailPrice.setText(MoneyUtils.formatMoneyWithUnit(item.getNetwork_price()));
        }
    }

    static class ViewHolder {
        TextView tvCarName;
        ImageView imgCarImg;
        TextView tvCompanyName;
        ImageView imgCertified;
        TextView tvNoFirstPay;
        TextView tvCityName;
        TextView tvKm;
        TextView tvTradePrice;
        TextView tvRetailPrice;
        ImageView imgCarType;
        LinearLayout llTradePrice;
        LinearLayout llRetailPrice;
        LinearLayout llTradePriceAndRetailPrice;
        View linePrice;

        ViewHolder(View view) {
            tvCarName = view.findViewById(R.id.tv_latest_car_name_main_page);
            imgCarImg = view.findViewById(R.id.img_latest_car_main_page);
            tvCompanyName = view.findViewById(R.id.tv_latest_car_company_main_page);
            imgCertified = view.findViewById(R.id.img_latest_identify_main_page);
            tvNoFirstPay = view.findViewById(R.id.tv_latest_no_have_firstpay);
            tvCityName = view.findViewById(R.id.tv_city_name_main_page);
            tvKm = view.findViewById(R.id.tv_miles_main_page);
            tvTradePrice = view.findViewById(R.id.tv_latest_trade_price_main_page);
            tvRetailPrice = view.findViewById(R.id.tv_latest_retail_price_main_page);
            imgCarType = view.findViewById(R.id.img_car_type_main_page);
            llTradePrice = view.findViewById(R.id.ll_latest_trade_price_main_page);
            llRetailPrice = view.findViewById(R.id.ll_latest_retail_price_main_page);
            llTradePriceAndRetailPrice = view.findViewById(R.id.ll_trade_price_and_retail_price_main_page);
            linePrice = view.findViewById(R.id.line_price);
        }
    }
}
