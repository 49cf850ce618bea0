/*
 * Screen with a note field and a note counter; it only sets its title and closes when the back
 * icon or the confirm-delivery button is tapped.
 */
package com.quavivia.ucarmall.order.selling;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;

public class OnlineDeliveryActivity extends BaseActivity {

    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.note_number)
    TextView noteNumber;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(R.string.ucar_selling_online_delivery);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_selling_activity_online_delivery;
    }


    @OnClick({R.id.title_bar_back_icon, R.id.confirm_deliver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
            // Falls through to the back case, so confirming closes the screen through
            // ActivityStack without reading the note.
            case R.id.confirm_deliver:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }
}
