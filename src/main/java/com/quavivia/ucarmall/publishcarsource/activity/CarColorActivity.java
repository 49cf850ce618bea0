package com.quavivia.ucarmall.publishcarsource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.publishcarsource.adapter.CarColorAdapter;
import com.quavivia.ucarmall.publishcarsource.model.CarColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour picker for the exterior ("color_layout") or interior ("inner_color_layout") colour named
 * by the "tag" extra. The user checks a preset or types another colour; confirm returns it as
 * "color_name".
 */
public class CarColorActivity extends BaseActivity {

    private String tag;
    private CarColorAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_publishcarsource_activity_car_color;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        TextView titleBarText = findViewById(R.id.title_bar_text);
        titleBarText.setText("inner_color_layout".equals(tag) ? R.string.ucar_publishcarsource_inner_color
                : R.string.ucar_publishcarsource_color);
        TextView titleBarRightText = findViewById(R.id.title_bar_right_text);
        titleBarRightText.setVisibility(View.VISIBLE);
        titleBarRightText.setText(R.string.ucar_publishcarsource_confirm);
        titleBarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String colorName = adapter.getSelectedValue();
                if (TextUtils.isEmpty(colorName)) {
                    Toast.makeText(CarColorActivity.this, "请选择颜色", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("color_name", colorName);
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finishActivity(CarColorActivity.this);
            }
        });
        findViewById(R.id.title_bar_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity(CarColorActivity.this);
            }
        });
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarColorAdapter(createColors());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The last preset is "其他" (other); the free-text row below it belongs to it.
     */
    private List<CarColor> createColors() {
        List<CarColor> colors = new ArrayList<>();
        colors.add(new CarColor("黑色", R.color.ucar_publishcarsource_color_black, R.color.ucar_publishcarsource_color_black));
        colors.add(new CarColor("白色", R.color.white, R.color.ucar_publishcarsource_color_stroke));
        colors.add(new CarColor("银灰色", R.color.ucar_publishcarsource_color_silver, R.color.ucar_publishcarsource_color_silver));
        colors.add(new CarColor("深灰色", R.color.ucar_publishcarsource_color_gray, R.color.ucar_publishcarsource_color_gray));
        colors.add(new CarColor("红色", R.color.ucar_publishcarsource_color_red, R.color.ucar_publishcarsource_color_red));
        colors.add(new CarColor("蓝色", R.color.ucar_publishcarsource_color_blue, R.color.ucar_publishcarsource_color_blue));
        colors.add(new CarColor("黄色", R.color.ucar_publishcarsource_color_yellow, R.color.ucar_publishcarsource_color_yellow));
        colors.add(new CarColor("绿色", R.color.ucar_publishcarsource_color_green, R.color.ucar_publishcarsource_color_green));
        colors.add(new CarColor("棕色", R.color.ucar_publishcarsource_color_brown, R.color.ucar_publishcarsource_color_brown));
        colors.add(new CarColor("橙色", R.color.ucar_publishcarsource_color_orange, R.color.ucar_publishcarsource_color_orange));
        colors.add(new CarColor("紫色", R.color.ucar_publishcarsource_color_purple, R.color.ucar_publishcarsource_color_purple));
        colors.add(new CarColor("香槟色", R.color.ucar_publishcarsource_color_champagne, R.color.ucar_publishcarsource_color_champagne));
        colors.add(new CarColor("其他", R.color.ucar_publishcarsource_color_other, R.color.ucar_publishcarsource_color_stroke));
        return colors;
    }
}
