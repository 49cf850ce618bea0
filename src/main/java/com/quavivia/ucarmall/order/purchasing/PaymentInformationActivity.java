/*
 * A screen for entering a bank payment serial number for the order passed as the "order_id" extra.
 * initTitle sets the title bar text. Clicks on the back icon close the screen, the icon shows a
 * toast, and submit runs the serial check and then shows a toast. The only input read is
 * bankTradeNoView.
 */
package com.quavivia.ucarmall.order.purchasing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;

public class PaymentInformationActivity extends BaseActivity {
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.bank_trade_no)
    EditText bankTradeNoView;

    /**
     * Read from the "order_id" extra; this is null if the extra is absent.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_purchasing_activity_payment_information;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");

    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(R.string.ucar_purchasing_submit_payment_information);
    }

    @OnClick({R.id.title_bar_back_icon, R.id.icon, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.icon:
                Toast.makeText(this, "图片上传", Toast.LENGTH_SHORT).show();
                break;
            case R.id.submit:
                // checkBankTradeNo returns nothing, so the toast on the next line is shown whether
                // or not the field is empty.
                checkBankTradeNo();
                Toast.makeText(this, "提交", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The text is trimmed before the check, so a field holding only spaces counts as empty and
     * gets the warning toast.
     */
    private void checkBankTradeNo() {
        String bankTradeNo = bankTradeNoView.getText().toString().trim();
        if (TextUtils.isEmpty(bankTradeNo)) {
            Toast.makeText(this, "银行支付流水号为空", Toast.LENGTH_SHORT).show();
        }
    }
}
