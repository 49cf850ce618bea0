/*
 * Collects a purchase request for one car (quantity, contact name, phone and note) and hands it to
 * the preview screen. initData reads the car id from the "car_id" extra. initTitle fills the form,
 * pre-fills name and phone from the stored user when there is one, installs the input filters, and
 * adds a watcher that copies the quantity field into count. The plus and minus clicks change count
 * and rewrite the field, and the watcher reads that text back. Preview validates the form and
 * opens the preview with REQUEST_CODE; a result that carries data for that code closes this screen
 * as well.
 */
package com.quavivia.ucarmall.order.purchasing;

import android.content.Intent;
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

import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.order.OrderManager;
import com.quavivia.ucarmall.order.model.CarPurchaseInfo;
import com.quavivia.ucarmall.publishcarsource.widget.DecimalInputFilter;
import com.quavivia.ucarmall.publishcarsource.widget.DigitsInputFilter;
import com.quavivia.ucarmall.publishcarsource.widget.EmojiInputFilter;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.model.UserModel;

public class CarPurchaseActivity extends BaseActivity {
    /**
     * Passed to openPurchasePreview and matched in onActivityResult, so a result from the preview
     * screen can close this form too.
     */
    private static final int REQUEST_CODE = 111;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.count)
    EditText countView;
    @BindView(R.id.subtract)
    ImageView subtract;
    @BindView(R.id.name)
    EditText nameView;
    @BindView(R.id.phone)
    EditText phoneView;
    @BindView(R.id.note)
    EditText noteView;
    @BindView(R.id.preview)
    TextView preview;

    private String carId;
    /**
     * Always mirrors countView through the TextWatcher. It starts at 1, and an empty field turns
     * it into 0, which the preview check rejects.
     */
    private int count = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_purchasing_activity_car_purchase;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This can be null if the extra is absent; it is copied as-is into CarPurchaseInfo.
        carId = getIntent().getStringExtra("car_id");

    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        // The field is written before the watcher is attached, so this first setText does not run
        // the watcher; count already holds 1.
        countView.setText(String.valueOf(count));
        countView.setFilters(new InputFilter[]{new DecimalInputFilter(1000, 0)});
        // setFilters replaces any filters already on a field, so each field keeps only the one
        // filter set here.
        phoneView.setFilters(new InputFilter[]{new DigitsInputFilter(20)});
        noteView.setFilters(new InputFilter[]{new EmojiInputFilter(50)});
        // Name and phone are pre-filled only when a user is stored; otherwise both start empty.
        UserModel userModel = UserManager.getInstance().getUser(this);
        if (userModel != null) {
            phoneView.setText(userModel.getPhone());
            nameView.setText(userModel.getName());
        }

        // Also runs after add and subtract call setText, in which case it stores the value those
        // clicks already put in count.
        countView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // parseInt throws NumberFormatException on text that is not a plain integer,
                    // so only text of that kind may reach this field. Example: "12" gives count
                    // 12.
                    CarPurchaseActivity.this.count = Integer.parseInt(s.toString());
                } else {
                    // An empty field gives 0, so preview then shows a toast instead of continuing.
                    CarPurchaseActivity.this.count = 0;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for REQUEST_CODE that carries an Intent closes the form. A result without
        // data leaves it open for editing.
        if (data != null && requestCode == REQUEST_CODE) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @OnClick({R.id.add, R.id.subtract, R.id.preview, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.add:
                // This stops at 999. For example, 998 becomes 999, and further clicks do nothing.
                // The pre-increment updates count before the field is rewritten.
                if (count >= 0 && count < 999) {
                    countView.setText(String.valueOf(++count));
                }
                break;
            case R.id.subtract:
                // This stops at 1, so the buttons alone never reach 0; only clearing the field
                // does.
                if (count > 1) {
                    countView.setText(String.valueOf(--count));
                }
                break;
            case R.id.preview:
                // The checks run in the order name, phone, then quantity. The first one that fails
                // shows a toast and returns without opening the preview.
                String name = nameView.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }

                String phone = phoneView.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (count == 0) {
                    Toast.makeText(this, "请输入购买数量", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The note is optional and may be empty here; the preview screen omits it from the
                // request in that case.
                String note = noteView.getText().toString().trim();

                CarPurchaseInfo carPurchaseInfo = new CarPurchaseInfo();
                carPurchaseInfo.setCount(count);
                carPurchaseInfo.setName(name);
                carPurchaseInfo.setPhone(phone);
                carPurchaseInfo.setNote(note);
                carPurchaseInfo.setCarId(carId);
                // REQUEST_CODE ties the preview's result back to onActivityResult above.
                OrderManager.getInstance().openPurchasePreview(this, carPurchaseInfo, REQUEST_CODE);
                break;
        }
    }
}
