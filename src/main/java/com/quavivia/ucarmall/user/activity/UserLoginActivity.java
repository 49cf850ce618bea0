/*
 * Runs a phone-and-code login screen: the user enters a phone number, asks for a verification
 * code, then sends phone and code to log in. onClick hands clicks to sendCheckCode and doLogin,
 * which both build signed parameters, get options from createRequest and send through
 * UcarHttpClient. A successful code request starts a countdown whose current value sits in
 * countdownSeconds, and the phone-input watcher reads that field to keep the code button disabled
 * while it runs. A second, reactive watcher enables the login button only when both inputs hold
 * non-blank text, and a successful login saves the user through UserManager and closes the screen.
 */
package com.quavivia.ucarmall.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.model.UserLoginModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class UserLoginActivity extends BaseActivity {

    /**
     * Seconds left in the resend countdown, written by startCountdown's observer and read by the
     * phone watcher; zero means no countdown is running, which is its value before any code is
     * sent and again after a countdown ends.
     */
    private Long countdownSeconds = 0L;

    @BindView(R.id.title_bar_back_icon)
    ImageView closeImg;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.edt_login_phone)
    EditText edtUserPhone;
    @BindView(R.id.edt_login_check_code)
    EditText edtUserCheckCode;
    @BindView(R.id.btn_user_login)
    Button btnUserLogin;
    @BindView(R.id.tv_login_get_check_code)
    TextView tvUserGetCheckCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_user_login_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        closeImg.setImageResource(R.drawable.ucar_login_close_icon);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tvUserProtocol.getText().toString().trim());
        // Colors the characters from index 3 up to but not including index 13 of the trimmed
        // agreement text, so that text must be at least 13 characters long or setSpan throws.
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ucar_orange_ff5500)),3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserProtocol.setText(stringBuilder);

        // Both watchers are attached here: the phone watcher drives the code button and the
        // combined watcher drives the login button.
        watchPhoneInput();

        watchLoginInputs();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.title_bar_back_icon, R.id.tv_user_protocol, R.id.tv_login_get_check_code, R.id.btn_user_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
            case R.id.tv_user_protocol: {
                //跳转到服务协议
                UserManager.getInstance().openServiceAgreement(this);
                break;
            }
            // Only the trimmed length is checked: "12345" has 5 characters and gets the toast,
            // while any text of 11 or more characters goes on to sendCheckCode with no further
            // check of its content here.
            case R.id.tv_login_get_check_code: {
                //获取验证码
                if (edtUserPhone.getText().toString().trim().length() < 11) {
                    Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.ucar_user_login_please_write_eleven_phone), Toast.LENGTH_SHORT).show();
                } else {
                    sendCheckCode();
                }
                break;
            }
            case R.id.btn_user_login: {
                //登陆
                doLogin();
                break;
            }
        }
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        //60秒倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    // interval emits 0, 1, 2 and so on once a second, starting at once; take(61)
                    // keeps 0 through 60, and 60 - aLong turns those into 60 down to 0, so the
                    // last value delivered is 0.
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        //这里跟随 take 做变化
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs at subscription, before the first tick, so the button is already
                    // disabled when the countdown begins.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //按钮不能点击
                        tvUserGetCheckCode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                // Ends with the screen, so a finished login screen is not kept and updated.
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // observeOn moves these calls to the main thread, which is why they can touch
                    // views.
                    @Override
                    public void onNext(Long value) {
                        // Storing each value keeps the phone watcher in step; the final tick
                        // stores 0, which lets later phone edits enable the button again.
                        countdownSeconds = value;
                        //倒计时，不能点击发送验证码
                        tvUserGetCheckCode.setText(value + "秒重发");
                        tvUserGetCheckCode.setTextColor(getResources().getColor(R.color.ucar_gray_888888));
                        tvUserGetCheckCode.setEnabled(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs after the 0 tick; it enables the button whatever the phone field then
                    // holds, and the next phone edit hands the decision back to the phone watcher.
                    @Override
                    public void onComplete() {
                        //验证码重新发送
                        tvUserGetCheckCode.setText(getResources().getString(R.string.ucar_login_get_check_code));
                        tvUserGetCheckCode.setEnabled(true);
                        tvUserGetCheckCode.setTextColor(getResources().getColor(R.color.ucar_orange_ff5500));
                    }
                });
    }

    /**
     * 监听手机号码的输入
     */
    private void watchPhoneInput() {
        edtUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables only when the trimmed phone text is non-blank and no countdown runs;
                // typing while countdownSeconds is 42 leaves the button disabled and gray, and
                // spaces alone count as empty.
                if (!TextUtils.isEmpty(s.toString().trim()) && countdownSeconds <= 0) {
                    //如果是手机号码输入不为空，并且验证码不在倒计时，可以点击发送验证码
                    tvUserGetCheckCode.setEnabled(true);
                    tvUserGetCheckCode.setTextColor(getResources().getColor(R.color.ucar_orange_ff5500));
                } else {
                    tvUserGetCheckCode.setEnabled(false);
                    tvUserGetCheckCode.setTextColor(getResources().getColor(R.color.ucar_gray_888888));
                }
            }
        });
    }

    /**
     * 监听两个输入框的信息
     */
    private void watchLoginInputs() {
        // textChanges emits the current text on subscription and skip(1) drops it, and
        // combineLatest emits only after both streams have emitted, so the login button is left as
        // it is until each field has been edited at least once. The function reads the fields
        // again and trims them instead of using its arguments.
        Observable.combineLatest(RxTextView.textChanges(edtUserPhone).skip(1), RxTextView.textChanges(edtUserCheckCode).skip(1), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                boolean phone = !TextUtils.isEmpty(edtUserPhone.getText().toString().trim());
                boolean checkCode = !TextUtils.isEmpty(edtUserCheckCode.getText().toString().trim());

                return phone && checkCode;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                //如果两个框都有内容，可以点击登陆
                btnUserLogin.setEnabled(aBoolean);
            }
        });
    }

    /**
     * Shared by both requests: data is the tag string passed in, the activity acts as transformer
     * provider, and it acts as dialog controller only when isShowLoading is true, otherwise null;
     * requestManager is handed over as the loading handler.
     */
    private RequestOptions createRequest(String data, boolean isShowLoading) {
        RequestOptions request = new RequestOptions();
        request.setData(data);
        request.setTransformerProvider(this);
        request.setDialogController(isShowLoading ? this : null);
        request.setLoadingHandler(requestManager);
        request.setEnabled(true);
        return request;
    }

    /**
     * 发送验证码
     */
    private void sendCheckCode() {
        // Sends the trimmed phone with fixed area and type values, signed by getSignParams; the
        // countdown starts only on success, so after an error the server's reason is shown and the
        // button stays as it was.
        RequestParams params = new RequestParams();
        params.add("phone", edtUserPhone.getText().toString().trim());
        params.add("area", "086");
        params.put("type", 1);
        RequestOptions request = createRequest("sendCode", true);
        UcarHttpClient client = new UcarHttpClient(request);
        client.get(UserManager.SEND_CODE_URL, params.getSignParams(), new HttpRxCallback(request) {
            @Override
            public void onError(int retcode, String reason) {
                Toast.makeText(UserLoginActivity.this, reason, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... data) {
                //发送成功
                Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.ucar_user_login_code_success), Toast.LENGTH_SHORT).show();
                startCountdown();
            }
        });
    }

    /**
     * 登陆
     */
    private void doLogin() {
        RequestParams params = new RequestParams();
        // Read once at click time and kept final, so the callback saves the number that was
        // actually sent even if the field changes while the request is pending.
        final String phoneNumber = edtUserPhone.getText().toString().trim();
        params.add("phone", phoneNumber);
        params.add("area", "086");
        params.put("code", edtUserCheckCode.getText().toString().trim());
        RequestOptions request = createRequest("login", true);
        UcarHttpClient client = new UcarHttpClient(request);
        client.get(UserManager.LOGIN_URL, params.getSignParams(), new HttpRxCallback(request) {
            @Override
            public void onError(int retcode, String reason) {
                Toast.makeText(UserLoginActivity.this, reason, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... data) {
                //数据
                UserLoginModel model = JSON.parseObject((String)data[0], UserLoginModel.class);
                //设置token
                model.getUser().setToken(model.getToken());
                //设置手机号码
                model.getUser().setPhone(phoneNumber);
                //设置状态为已登录
                model.getUser().setIslogin(true);
                //保存用户数据
                UserManager.getInstance().saveUser(model.getUser());
                //登录成功，关闭当前页面
                Toast.makeText(UserLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // Called only after saveUser, so the screen closes with the user already stored.
                finish();
            }
        });
    }
}
