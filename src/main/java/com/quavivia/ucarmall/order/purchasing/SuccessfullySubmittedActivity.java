package com.quavivia.ucarmall.order.purchasing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.order.OrderManager;

/**
 * Confirmation after a purchase order is placed. "View order" opens the purchase order details of
 * the "order_id" extra; "back" just closes this screen.
 */
public class SuccessfullySubmittedActivity extends BaseActivity {

    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_purchasing_activity_successfully_submitted;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // null when the extra is absent. It is passed on unchanged to openPurchaseOrderDetails.
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_bar_text)).setText(R.string.ucar_purchasing_successfully_submitted);
    }

    @Override
    protected void initView() {
        // Shared by the title back icon and the back button. Both only close this screen and open
        // nothing.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity(SuccessfullySubmittedActivity.this);
            }
        };
        findViewById(R.id.title_bar_back_icon).setOnClickListener(backListener);
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.view_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderManager.getInstance().openPurchaseOrderDetails(SuccessfullySubmittedActivity.this, orderId);
                // This screen closes right after the details are opened, so it does not stay open
                // behind them.
                ActivityStack.getInstance().finishActivity(SuccessfullySubmittedActivity.this);
            }
        });
    }
}
