/*
 * Screen for viewing and editing the user's mini shop. onCreate binds the views, reads the shop id
 * from the launching intent and requests the shop details; the parsed response fills the name
 * field and QR code image and is kept in shopInfo. The WeChat launch and share handlers read
 * shopInfo and return early until that request has succeeded. A picked photo goes through
 * PhotoPicker in onActivityResult, which stores a value in shopImage. The save button then sends
 * the id, the trimmed name and, if set, that value to the edit endpoint; every request is built by
 * createRequest with a loading dialog.
 */
package com.quavivia.ucarmall.mymicroshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.PhotoPicker;
import com.quavivia.ucarmall.framework.utils.UploadCallback;
import com.quavivia.ucarmall.mymicroshop.model.MiniShopInfoResponse;
import com.quavivia.ucarmall.user.UserManager;

import java.io.ByteArrayOutputStream;

/**
 * 我的小店界面
 */

public class MyMicroShopActivity extends BaseActivity {
    @BindView(R.id.title_bar_text)
    TextView titleBarText;

    @BindView(R.id.layout_change_image)
    RelativeLayout layoutChangeImage;//小店图片

    @BindView(R.id.layout_share)
    RelativeLayout layoutShare;//分享小店

    @BindView(R.id.layout_intent_wx)
    RelativeLayout layoutIntentWx;//去微信小店铺

    @BindView(R.id.btn_commit)
    TextView btnCommit;//保存按钮

    @BindView(R.id.edit_name)
    EditText editName;//小店名字

    @BindView(R.id.iv_ercode)
    ImageView ivErcode;//二维码

    /**
     * The one application id used by both WeChat handlers: it is passed to createWXAPI in each,
     * and in shareWx also to registerApp.
     */
    private String weixinAppId = "YOUR_WEIXIN_APP_ID";
    /**
     * Set once in onCreate from the miniShopId intent extra that
     * MyMicroShopNavigatorImpl.openMiniShop puts there. If the extra is missing it stays null and
     * is passed as is into the parameters of both requests.
     */
    private String miniShopId;
    /**
     * Null until loadShopInfo succeeds. It is written in that request's success callback and read
     * by intentWx and shareWx.
     */
    private MiniShopInfoResponse shopInfo;
    /**
     * Filled only by a successful upload in onActivityResult. While it is empty, saveShopInfo
     * leaves out mini_shop_bg, so the save carries only the id and the name.
     */
    private String shopImage;

    /**
     * Options for one request. data is a tag kept on the options, the activity supplies lifecycle
     * binding, and the loading dialog shows only when isShowDialog is true.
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

    /**
     * 赋值界面
     *
     * @param data 小店信息
     */
    private void showShopInfo(MiniShopInfoResponse data) {
        editName.setText(data.getName());
        // Glide.with(this) ties the QR code load to this activity's lifecycle, so the load is
        // dropped if the screen is destroyed first.
        Glide.with(this).load(data.getQrcode()).into(ivErcode);
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(getResources().getString(R.string.ucar_my_micro_shop_title));
    }

    @OnClick(R.id.title_bar_back_icon)
    public void back() {
        finish();
    }

    /**
     * 改变图片
     */
    @OnClick(R.id.layout_change_image)
    protected void changeImage() {
        // The picker's result does not come back here; it arrives later in onActivityResult.
        PhotoPicker.getInstance().showPicker(this);

    }

    /**
     * 保存信息
     */
    @OnClick(R.id.btn_commit)
    protected void commit() {
        saveShopInfo();
    }

    /**
     * 去微信小店铺
     */
    @OnClick(R.id.layout_intent_wx)
    protected void intentWx() {
        // Reads shopInfo, which is set only by a successful loadShopInfo; until then the tap does nothing.
        if (shopInfo == null) {
            return;
        }
        // The third argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(this, weixinAppId, true);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = shopInfo.getWeixinSmallProgramId();  // 填小程序原始id
        req.path = shopInfo.getWeixinSmallProgramPage(); //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        api.sendReq(req);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to PhotoPicker, together with the request and result
        // codes and the literal 1. On a successful upload the callback stores a value in shopImage
        // for the next save; an error leaves shopImage unchanged.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, 1, new UploadCallback() {
            @Override
            public void onSuccess(Integer code, String url) {
                // The string form of code is what saveShopInfo later sends as mini_shop_bg; for
                // example, a code of 5 is stored and sent as "5".
                shopImage = String.valueOf(code);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 保存小店信息
     */
    private void saveShopInfo() {
        // Filled with put, where loadShopInfo uses add; in both cases the parameters pass through
        // getSignParams before the GET is sent.
        RequestParams rp = new RequestParams();
        rp.put("token", UserManager.getInstance().getToken());
        rp.put("mini_shop_id", miniShopId);
        // Trimmed so leading and trailing spaces are not saved; a blank field is still sent, as an
        // empty name.
        rp.put("mini_shop_name", editName.getText().toString().trim());
        if (!TextUtils.isEmpty(shopImage)) {
            rp.put("mini_shop_bg", shopImage);
        }
        RequestOptions options = createRequest("minishop", true);
        // The edit is sent as a GET with the signed parameters. Success only shows a toast and
        // does not reload shopInfo, so the WeChat handlers keep using the data from the first
        // load.
        new UcarHttpClient(options).get(MyMicroShopNavigatorImpl.editUrl, rp.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onSuccess(Object... objects) {
                Toast.makeText(MyMicroShopActivity.this, "微店信息已修改", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(MyMicroShopActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取小店信息
     */
    private void loadShopInfo() {
        RequestParams rp = new RequestParams();
        rp.add("token", UserManager.getInstance().getToken());
        rp.add("mini_shop_id", miniShopId);
        RequestOptions options = createRequest("minishopShow", true);
        new UcarHttpClient(options).get(MyMicroShopNavigatorImpl.showUrl, rp.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onSuccess(Object... objects) {
                // objects[0] is cast to String and parsed by fastjson into MiniShopInfoResponse.
                // The result replaces shopInfo before the views are filled.
                shopInfo = JSON.parseObject((String) objects[0], MiniShopInfoResponse.class);
                showShopInfo(shopInfo);
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(MyMicroShopActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must be read before loadShopInfo, because that request includes the id.
        miniShopId = getIntent().getStringExtra("miniShopId");
        // Runs on every creation of the activity, including recreation after a configuration
        // change, so the shop is fetched again each time.
        loadShopInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_my_micro_shop_activity;
    }

    @Override
    protected void initView() {
    }

    /**
     * 分享小店到微信会话
     */
    @OnClick(R.id.layout_share)
    protected void shareWx() {
        // Like intentWx, this reads shopInfo and so does nothing until the shop info has loaded.
        if (shopInfo == null) {
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, weixinAppId, true);
        // Registers the app id before sending, a step intentWx does not take.
        wxapi.registerApp(weixinAppId);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = shopInfo.getWeixinSmallProgramId();     // 小程序原始id
        miniProgramObj.path = shopInfo.getWeixinSmallProgramPage();            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shopInfo.getWeixinSmallProgramTitle();                    // 小程序消息title
        msg.description = shopInfo.getWeixinSmallProgramDesc();               // 小程序消息desc
        msg.thumbData = this.getShareThumbnail();                     // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        wxapi.sendReq(req);
    }

    /**
     * 获取分享图标
     * @return PNG格式的图标数据
     */
    public byte[] getShareThumbnail() {
        // Decodes the bundled share image on every call and compresses it as PNG. The quality
        // value of 100 is ignored, because PNG is lossless.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ucar_we_share);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
