/*
 * Shows an order to be confirmed for sale, lets the user edit the contact details, pick-up mode,
 * quantity and four price fields, and posts them to "/order/confirm". initData reads the order
 * bean and a tag from the launching intent. initTitle then fills the views from the bean, installs
 * input filters and one text watcher per price field, and prefills the prices only when the tag is
 * non-empty. Each price field is paired with a unit label reading yuan or wan, and that label
 * decides how getAmountInFen turns the text into fen, the unit used both for the request and for
 * the running total. Every edit goes through onPriceEdited, which may switch a field from yuan to
 * wan and then refreshes the total.
 */
package com.quavivia.ucarmall.order.selling;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.MoneyUtils;
import com.quavivia.ucarmall.order.model.OrderDetailsBean;
import com.quavivia.ucarmall.publishcarsource.widget.DecimalInputFilter;
import com.quavivia.ucarmall.publishcarsource.widget.DigitsInputFilter;
import com.quavivia.ucarmall.publishcarsource.widget.RoundedCornersTransformation;
import com.quavivia.ucarmall.user.UserManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 确认出售需求
 */

public class ConfirmRequirementsAtivity extends BaseActivity {

    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.pick_up_logistics)
    TextView pickUpLogistics;
    @BindView(R.id.pick_up_private)
    TextView pickUpPrivate;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.car_icon)
    ImageView carIcon;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.car_total_price)
    EditText carTotalPrice;
    @BindView(R.id.ship_fee)
    EditText shipFee;
    @BindView(R.id.license_fee)
    EditText licenseFee;
    @BindView(R.id.other_fee)
    EditText otherFee;
    @BindView(R.id.payment_total_price)
    TextView paymentTotalPrice;
    @BindView(R.id.order_info_line)
    View orderInfoLine;
    @BindView(R.id.order_id)
    TextView orderIdView;
    @BindView(R.id.created_at)
    TextView createdAt;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.ship_fee_unit)
    TextView shipFeeUnit;
    @BindView(R.id.license_fee_unit)
    TextView licenseFeeUnit;
    @BindView(R.id.other_fee_unit)
    TextView otherFeeUnit;
    @BindView(R.id.car_total_price_unit)
    TextView carTotalPriceUnit;
    @BindView(R.id.confirm_time)
    TextView confirmTime;

    /**
     * Set in initData from the "order_details_bean" extra; initTitle and submitOrder dereference
     * it without a null check, so the activity needs that extra to start.
     */
    private OrderDetailsBean orderDetails;

    /**
     * True when logistics pick-up is selected. Only setPickUpMode writes it, which keeps it in
     * step with the two option icons; submitOrder sends it as pick_up "2", otherwise "1".
     */
    private boolean isLogisticsPickUp;

    /**
     * Optional "tag" extra; any non-empty value makes initTitle prefill the four price fields from
     * the order.
     */
    private String sourceTag;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderDetails = (OrderDetailsBean) intent.getSerializableExtra("order_details_bean");
        sourceTag = intent.getStringExtra("tag");
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(R.string.ucar_selling_confirm_requirements_title);
        // A server value of 2 selects logistics; 1 and any other value fall back to private
        // pick-up, the same mapping submitOrder writes back.
        if (1 == orderDetails.getPick_up()) {
            setPickUpMode(false);
        } else if (2 == orderDetails.getPick_up()) {
            setPickUpMode(true);
        } else {
            setPickUpMode(false);
        }
        name.setText(orderDetails.getContacts());
        phone.setText(orderDetails.getPhone());
        address.setText(orderDetails.getAddress());

        // Glide's RequestOptions is spelled out in full because the imported RequestOptions is the
        // network class used by createAsyncRequest. The default image shows both while loading and
        // on failure, and the image is center-cropped and then given rounded corners with radius
        // argument 3.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ucar_common_img_list_default)
                .error(R.drawable.ucar_common_img_list_default)
                .centerCrop()
                .transform(new RoundedCornersTransformation(carIcon.getContext(), 3));
        Glide.with(carIcon.getContext())
                .load(orderDetails.getCar_url())
                .apply(options)
                .into(carIcon);

        carName.setText(orderDetails.getCar_name());
        number.setText(String.valueOf(orderDetails.getQuantity()));

        setFormattedText(orderIdView, R.string.ucar_purchasing_order_id, orderDetails.getOrder_id());
        setFormattedText(createdAt, R.string.ucar_purchasing_created_at, orderDetails.getCreated_at());
        String confirmTimeStr = orderDetails.getConfirm_time();
        // A missing confirm time and the all-zero datetime string are both treated as no value, so
        // the row is hidden instead.
        if (!TextUtils.isEmpty(confirmTimeStr) && !"0000-00-00 00:00:00".equals(confirmTimeStr)) {
            setFormattedText(confirmTime, R.string.ucar_purchasing_confirm_time, confirmTimeStr);
        } else {
            confirmTime.setVisibility(View.GONE);
        }

        // These are only the starting filters: showPriceValue and onPriceEdited replace a price
        // field's filter whenever its unit changes, because a wan amount takes up to four decimals
        // and a yuan amount two.
        phone.setFilters(new InputFilter[]{new DigitsInputFilter(20)});
        number.setFilters(new InputFilter[]{new DecimalInputFilter(1000, 0)});
        carTotalPrice.setFilters(new InputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE, 2)});
        shipFee.setFilters(new InputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE, 2)});
        licenseFee.setFilters(new InputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE, 2)});
        otherFee.setFilters(new InputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE, 2)});

        // All four watchers act the same way: after each change they pass the field and its unit
        // label to onPriceEdited, which sees the final edited text.
        carTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onPriceEdited(s, carTotalPrice, carTotalPriceUnit);
            }
        });
        shipFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onPriceEdited(s, shipFee, shipFeeUnit);
            }
        });
        licenseFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onPriceEdited(s, licenseFee, licenseFeeUnit);
            }
        });
        otherFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onPriceEdited(s, otherFee, otherFeeUnit);
            }
        });

        // Runs after the watchers are attached, so each setText in showPriceValue also passes
        // through onPriceEdited. The explicit total refresh afterwards covers the case where every
        // price is empty or "-1" and no field was touched.
        if (!TextUtils.isEmpty(sourceTag)) {
            showPriceValue(carTotalPrice, carTotalPriceUnit, orderDetails.getTotal_price());
            showPriceValue(shipFee, shipFeeUnit, orderDetails.getShip_fee());
            showPriceValue(licenseFee, licenseFeeUnit, orderDetails.getLicense_fee());
            showPriceValue(otherFee, otherFeeUnit, orderDetails.getOther_fee());
            updatePaymentTotal();
        }
    }

    /**
     * Shows a server price given as a fen string. Empty or "-1" leaves both the field and its unit
     * unchanged. Below 1,000,000 fen the price is shown in yuan with up to two decimals, so
     * "999999" becomes 9999.99; from 1,000,000 fen on it is shown in wan with up to four decimals,
     * so "2500000" becomes 2.5.
     */
    private void showPriceValue(EditText editText, TextView unitTextView, String price) {
        if (!TextUtils.isEmpty(price) && !"-1".equals(price)) {
            double priceValue = Double.parseDouble(price);
            if (priceValue < 1000000) {
                unitTextView.setText(R.string.unit_yuan);
                String priceText = new DecimalFormat("#.##").format(MoneyUtils.divide(priceValue,
                        100.0, 2));
                editText.setText(priceText);
                editText.setFilters(new InputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE, 2)});
            } else {
                // The label must read wan before setText fires the watcher. With an empty label,
                // onPriceEdited would set yuan and the amount would be summed as yuan.
                unitTextView.setText(R.string.unit_wan);
                String priceText = new DecimalFormat("#.####").format(MoneyUtils.divide(priceValue,
                        1000000.0, 4));
                // The wan filter goes in first: the yuan one would drop a text with three or four decimals.
                editText.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
                editText.setText(priceText);
            }
        }
    }

    private void onPriceEdited(Editable s, EditText editText, TextView unitTextView) {
        final String numberStr = s.toString().trim();
        // Clearing a field also clears its unit, so getAmountInFen counts it as zero and the next
        // typed character starts again in yuan. The filter falls back to the same arguments as the
        // quantity field.
        if (numberStr.length() == 0) {
            unitTextView.setText("");
            editText.setFilters(new InputFilter[]{new DecimalInputFilter(1000, 0)});
        } else {
            // unitText holds the label as read here, before the empty case below sets yuan. So on
            // the first character after an empty label the yuan-to-wan check is skipped, and it
            // only runs from the next edit on.
            String unitText = unitTextView.getText().toString().trim();
            if (TextUtils.isEmpty(unitText)) {
                unitTextView.setText(getString(R.string.unit_yuan));
                editText.setFilters(new InputFilter[]{new DecimalInputFilter(Integer.MAX_VALUE, 2)});
            }
            // A yuan amount above 10,000 is rewritten in wan: typing "10001" gives 10001 / 10000 =
            // "1.0001" with unit wan. The wan filter is set before setText, the nested watcher
            // call then sees wan and keeps the text, and the cursor is moved to the end because
            // setText replaces the text.
            if (getString(R.string.unit_yuan).equals(unitText)) {
                double number = Double.parseDouble(numberStr);
                if (number > 10000.0) {
                    unitTextView.setText(getString(R.string.unit_wan));
                    editText.setFilters(new InputFilter[]{new DecimalInputFilter(2000, 4)});
                    String priceText = new DecimalFormat("#.####").format(MoneyUtils.divide(number,
                            10000.0, 4));
                    editText.setText(priceText);
                    editText.setSelection(priceText.length());
                }
            }
        }
        // Runs on every edit, including the nested call from the setText above, so the total
        // follows each keystroke.
        updatePaymentTotal();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_selling_activity_confirm_requirements;
    }

    /**
     * The pick-up cases call setPickUpMode only when the tapped option is not already selected.
     */
    @OnClick({R.id.title_bar_back_icon, R.id.save, R.id.pick_up_logistics, R.id.pick_up_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.save:
                submitOrder();
                break;
            case R.id.pick_up_logistics:
                if (!isLogisticsPickUp) {
                    setPickUpMode(true);
                }
                break;
            case R.id.pick_up_private:
                if (isLogisticsPickUp) {
                    setPickUpMode(false);
                }
                break;
        }
    }

    /**
     * Checks name, phone, address, quantity and car price in that order and stops at the first
     * failure with a toast. Quantity and car price must parse to more than zero; the three fees
     * are optional.
     */
    private void submitOrder() {
        String contactName = name.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String contactPhone = phone.getText().toString().trim();
        if (TextUtils.isEmpty(contactPhone)) {
            Toast.makeText(this, "请输入联系人电话", Toast.LENGTH_SHORT).show();
            return;
        }
        String addressText = address.getText().toString().trim();
        if (TextUtils.isEmpty(addressText)) {
            Toast.makeText(this, "请输入联系地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String numberText = number.getText().toString().trim();
        if (TextUtils.isEmpty(numberText) || Double.parseDouble(numberText) <= 0) {
            Toast.makeText(this, "请输入正确的购买数量", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(carTotalPrice.getText().toString().trim())
                || Double.parseDouble(carTotalPrice.getText().toString().trim()) <= 0) {
            Toast.makeText(this, "请输入车款总价", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", UserManager.getInstance().getToken());
        requestParams.put("order_id", orderDetails.getOrder_id());
        if (isLogisticsPickUp) {
            requestParams.put("pick_up", "2");
        } else {
            requestParams.put("pick_up", "1");
        }

        requestParams.put("contacts", contactName);
        requestParams.put("phone", contactPhone);
        requestParams.put("quantity", numberText);

        // Amounts are sent in fen as the string of a BigDecimal built from getAmountInFen's
        // double, so 1.5 wan becomes 1500000.0 and is sent as "1500000".
        BigDecimal totalPriceBD = new BigDecimal(getAmountInFen(carTotalPrice, carTotalPriceUnit));
        requestParams.put("total_price", totalPriceBD.toString());
        // A fee is sent only when its field has text; an empty fee is left out of the request, not
        // sent as zero.
        if (!TextUtils.isEmpty(shipFee.getText().toString().trim()))
            requestParams.put("ship_fee", new BigDecimal(getAmountInFen(shipFee, shipFeeUnit)).toString());
        if (!TextUtils.isEmpty(licenseFee.getText().toString().trim()))
            requestParams.put("license_fee", new BigDecimal(getAmountInFen(licenseFee, licenseFeeUnit)).toString());
        if (!TextUtils.isEmpty(otherFee.getText().toString().trim()))
            requestParams.put("other_fee", new BigDecimal(getAmountInFen(otherFee, otherFeeUnit)).toString());
        requestParams.put("address", addressText);

        // The request is tagged "order_confirm" and shows the loading dialog.
        RequestOptions options = createAsyncRequest("order_confirm", true);
        UcarHttpClient httpClient = new UcarHttpClient(options);
        httpClient.post("/order/confirm", requestParams.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(ConfirmRequirementsAtivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... result) {
                Toast.makeText(ConfirmRequirementsAtivity.this, "success", Toast.LENGTH_SHORT).show();
                // On success the caller receives RESULT_CANCELED with an empty intent, and then
                // the screen is closed through ActivityStack.
                ConfirmRequirementsAtivity.this.setResult(RESULT_CANCELED, new Intent());
                ActivityStack.getInstance().finishActivity(ConfirmRequirementsAtivity.this);
            }
        });
    }

    /**
     * Converts a field's text to fen using its unit label: yuan is multiplied by 100 and wan by
     * 1,000,000, so "1.5" with wan gives 1,500,000. Empty text, a value of zero, or a label that
     * is neither unit all give 0.
     */
    private double getAmountInFen(EditText editText, TextView unitTextView) {
        double amountInFen = 0;
        String amountText = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(amountText)) {
            double price = Double.parseDouble(amountText);
            if (price != 0) {
                String unitText = unitTextView.getText().toString().trim();
                if (getString(R.string.unit_yuan).equals(unitText)) {
                    amountInFen = MoneyUtils.multiply(price, 100.0);
                } else if (getString(R.string.unit_wan).equals(unitText)) {
                    amountInFen = MoneyUtils.multiply(price, 1000000.0);
                }
            }
        }
        return amountInFen;
    }

    /**
     * The tag travels as the request data and the activity supplies the transformer. The loading
     * dialog is attached only when enableLoadingDialog is true, and requestManager, inherited from
     * BaseActivity, is the loading handler.
     */
    private RequestOptions createAsyncRequest(String tag, boolean enableLoadingDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(tag);
        options.setTransformerProvider(this);
        options.setDialogController(enableLoadingDialog ? this : null);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }


    /**
     * The selected option gets the checked icon and the other option the unchecked one.
     */
    private void setPickUpMode(boolean logisticsPickUp) {
        isLogisticsPickUp = logisticsPickUp;
        if (isLogisticsPickUp) {
            setLeftDrawable(pickUpLogistics, R.drawable.ucar_selling_pick_up_checked);
            setLeftDrawable(pickUpPrivate, R.drawable.ucar_selling_pick_up_unchecked);
        } else {
            setLeftDrawable(pickUpPrivate, R.drawable.ucar_selling_pick_up_checked);
            setLeftDrawable(pickUpLogistics, R.drawable.ucar_selling_pick_up_unchecked);
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds are
     * first set to the drawable's minimum size.
     */
    private void setLeftDrawable(TextView pickUpTextView, int resId) {
        Drawable drawable = pickUpTextView.getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        pickUpTextView.setCompoundDrawables(drawable, null, null, null);
    }

    private void setFormattedText(TextView targetView, int resId, Object param) {
        targetView.setText(String.format(getResources().getString(resId), param));
    }

    /**
     * Sums the four fields in fen. Zero clears the label, under 1,000,000 fen the sum is shown in
     * yuan, and otherwise in wan. For example, a 10-wan car price (10,000,000 fen) plus a 500-yuan
     * shipping fee (50,000 fen) gives 10,050,000 fen, shown as 10.05 wan.
     */
    private void updatePaymentTotal() {
        BigDecimal totalPrice = new BigDecimal(getAmountInFen(carTotalPrice, carTotalPriceUnit));
        BigDecimal shipFeeBD = new BigDecimal(getAmountInFen(shipFee, shipFeeUnit));
        BigDecimal licenseFeeBD = new BigDecimal(getAmountInFen(licenseFee, licenseFeeUnit));
        BigDecimal otherFeeBD = new BigDecimal(getAmountInFen(otherFee, otherFeeUnit));
        double paymentTotal = totalPrice.add(shipFeeBD)
                .add(licenseFeeBD)
                .add(otherFeeBD)
                .doubleValue();
        if (paymentTotal == 0) {
            paymentTotalPrice.setText("");
        } else if (paymentTotal < 1000000) {
            setFormattedText(paymentTotalPrice,
                    R.string.yuan,
                    new DecimalFormat("#.##").format(MoneyUtils.divide(paymentTotal, 100.0, 2)));
        } else {
            setFormattedText(paymentTotalPrice,
                    R.string.wan,
                    new DecimalFormat("#.####").format(MoneyUtils.divide(paymentTotal, 1000000.0, 4)));
        }
    }
}
