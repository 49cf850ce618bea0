/*
 * Shows the quantity, contact name, phone and note from a CarPurchaseInfo passed as the
 * "car_purchase_info" extra, and posts them to "/order/create" on submit. initData reads the extra
 * and initTitle copies its fields into the text views, so the extra must be present before
 * initTitle runs. On success the response is parsed for the order id, the success screen opens, a
 * result with an empty Intent is set and this screen closes. On error only the message is shown
 * and the screen stays open for another try.
 */
package com.quavivia.ucarmall.order.purchasing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.order.OrderManager;
import com.quavivia.ucarmall.order.model.CarPurchaseInfo;
import com.quavivia.ucarmall.order.model.OrderCreateBean;
import com.quavivia.ucarmall.user.UserManager;

public class CarPurchasePreviewActivity extends BaseActivity {
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Set once in initData; if the extra were missing, initTitle would fail at its first getter
     * call.
     */
    private CarPurchaseInfo purchaseInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_purchasing_activity_car_purchase_preview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        purchaseInfo = (CarPurchaseInfo) intent.getSerializableExtra("car_purchase_info");
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        // The int is turned into text first, because setText(int) would treat the number as a
        // string resource id.
        count.setText(String.valueOf(purchaseInfo.getCount()));
        name.setText(purchaseInfo.getName());
        phone.setText(purchaseInfo.getPhone());
        note.setText(purchaseInfo.getNote());
    }

    @OnClick({R.id.submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.submit:
                // Sends token, car id, quantity, contacts and phone. The note key is added only
                // when the note is non-empty, so an empty note sends no key.
                RequestParams params = new RequestParams();
                params.put("token", UserManager.getInstance().getToken());
                params.put("car_id", purchaseInfo.getCarId());
                params.put("quantity", purchaseInfo.getCount());
                params.put("contacts",purchaseInfo.getName());
                params.put("phone",purchaseInfo.getPhone());
                if (!TextUtils.isEmpty(purchaseInfo.getNote())) {
                    params.put("note",purchaseInfo.getNote());
                }
                // "order_create" becomes the request's data value, and true turns on the loading
                // dialog through buildRequest.
                RequestOptions requestOptions = buildRequest("order_create", true);
                UcarHttpClient httpClient = new UcarHttpClient(requestOptions);
                httpClient.post("/order/create", params.getSignParams(), new HttpRxCallback(requestOptions) {
                    @Override
                    public void onSuccess(Object... args) {
                        Toast.makeText(CarPurchasePreviewActivity.this,"success",Toast.LENGTH_SHORT).show();
                        // args[0] is expected to be the response JSON as a String, parsed into
                        // OrderCreateBean for its order id.
                        OrderCreateBean orderCreateBean=JSON.parseObject((String)args[0],OrderCreateBean.class);
                        OrderManager.getInstance().openSuccessfullySubmitted(CarPurchasePreviewActivity.this,orderCreateBean.getOrder_id());
                        // The Intent is non-null, which is what CarPurchaseActivity's
                        // onActivityResult checks, so the form closes even though the code is
                        // RESULT_CANCELED.
                        CarPurchasePreviewActivity.this.setResult(RESULT_CANCELED,new Intent());
                        ActivityStack.getInstance().finishActivity(CarPurchasePreviewActivity.this);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Nothing else changes, so purchaseInfo is still in place and submit can
                        // be pressed again.
                        Toast.makeText(CarPurchasePreviewActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }

                });
                break;
        }
    }

    /**
     * The activity serves as the transformer provider and, only when isLoading is true, as the
     * dialog controller; requestManager is the loading handler. Example: ("order_create", true)
     * returns options with this activity in both roles.
     */
    private RequestOptions buildRequest(String data, boolean isLoading) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(data);
        requestOptions.setTransformerProvider(this);
        requestOptions.setDialogController(isLoading ? this : null);
        requestOptions.setLoadingHandler(requestManager);
        requestOptions.setEnabled(true);
        return requestOptions;
    }
}
