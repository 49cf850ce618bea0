/*
 * Screen that asks the server to open a mini shop for the logged-in user. Tapping the open button
 * sends the user's token, signed, to the open endpoint. On success the response is parsed, this
 * screen finishes, the new shop id is saved on the stored user, and AppConfigProvider opens the
 * shop screen with that id. On failure the server's message is shown as a toast.
 */
package com.quavivia.ucarmall.mymicroshop;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.mymicroshop.model.MiniShopResponse;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.model.UserModel;

/**
 * 开通微店页面
 */

public class MyMicroShopOpenUpActivity extends BaseActivity {
    @BindView(R.id.title_bar_text)
    TextView titleBarText;

    @BindView(R.id.btn_open_up)
    Button btnOpenUp;

    /**
     * Same construction as createRequest in MyMicroShopActivity: the activity supplies lifecycle
     * binding, and it is set as dialog controller only when isShowDialog is true. A change to one
     * copy does not reach the other.
     */
    private RequestOptions createRequest(String data, boolean isShowDialog) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(data);
        requestOptions.setTransformerProvider(this);
        if (isShowDialog) {
            requestOptions.setDialogController(this);
        } else {
            requestOptions.setDialogController(null);
        }
        requestOptions.setLoadingHandler(requestManager);
        requestOptions.setEnabled(true);
        return requestOptions;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(getResources().getString(R.string.ucar_my_micro_shop_title));
    }

    @OnClick(R.id.title_bar_back_icon)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_my_micro_shop_open_up_activity;
    }

    /**
     * 请求开通小店
     */
    private void requestOpenUp() {
        RequestParams rp = new RequestParams();
        rp.add("token", UserManager.getInstance().getToken());
        RequestOptions options = createRequest("minishopOpen", true);
        new UcarHttpClient(options).get(MyMicroShopNavigatorImpl.openUrl, rp.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onSuccess(Object... objects) {
                // fastjson parses objects[0], cast to String, into MiniShopResponse; getMiniShopId
                // is then read twice from this one object.
                MiniShopResponse res = JSON.parseObject((String) objects[0], MiniShopResponse.class);
                // finish only schedules the close, so the statements after it still run, with this
                // activity as their context.
                MyMicroShopOpenUpActivity.this.finish();
                // The user is read, updated and written back, so later reads through UserManager
                // see the new shop id. If getUser returned null, the next line would throw
                // NullPointerException.
                UserModel userModel = UserManager.getInstance().getUser(MyMicroShopOpenUpActivity.this);
                userModel.setMiniShopId(res.getMiniShopId());
                UserManager.getInstance().saveUser(userModel);
                // Opens the shop screen with the id just saved, passing this finishing activity as
                // the starting context.
                AppConfigProvider.getInstance().openMicroShop(MyMicroShopOpenUpActivity.this, res.getMiniShopId());
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(MyMicroShopOpenUpActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 开通小店
     */
    @OnClick(R.id.btn_open_up)
    protected void openUp() {
        requestOpenUp();
    }

    @Override
    protected void initView() {

    }
}
