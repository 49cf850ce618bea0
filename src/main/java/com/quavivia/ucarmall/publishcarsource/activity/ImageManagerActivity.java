package com.quavivia.ucarmall.publishcarsource.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.ui.ActivityStack;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.uibase.adapter.BaseRecyclerAdapter;
import com.quavivia.ucarmall.framework.utils.PhotoPicker;
import com.quavivia.ucarmall.framework.utils.UploadCallback;
import com.quavivia.ucarmall.order.model.Image;
import com.quavivia.ucarmall.publishcarsource.adapter.ImageShowAdapter;
import com.quavivia.ucarmall.publishcarsource.threecascades.adapter.decoration.SpacingItemDecoration;
import com.quavivia.ucarmall.publishcarsource.timepicker.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the photos of one kind ("imageType": "1" assessment, "2" documents, "3" other) out of
 * the car's whole list ("images", JSON). The grid ends with an add tile that takes a photo from
 * the camera or the album and uploads it; tapping a photo offers to remove it. Leaving returns the
 * whole list, every kind, as JSON under "images".
 */
public class ImageManagerActivity extends BaseActivity {

    private static final int SPAN_COUNT = 4;

    private List<Image> images;
    private final List<Image> shownImages = new ArrayList<>();
    private String imageType;
    private ImageShowAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_publishcarsource_activity_image_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        images = JSON.parseArray(intent.getStringExtra("images"), Image.class);
        if (images == null) {
            images = new ArrayList<>();
        }
        imageType = intent.getStringExtra("imageType");
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        TextView titleBarText = findViewById(R.id.title_bar_text);
        if ("1".equals(imageType)) {
            titleBarText.setText(R.string.ucar_publishcarsource_image_assess);
        } else if ("2".equals(imageType)) {
            titleBarText.setText(R.string.ucar_publishcarsource_image_document);
        } else {
            titleBarText.setText(R.string.ucar_publishcarsource_image_other);
        }
        TextView titleBarRightText = findViewById(R.id.title_bar_right_text);
        titleBarRightText.setVisibility(View.VISIBLE);
        titleBarRightText.setText(R.string.ucar_publishcarsource_done);
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithImages();
            }
        };
        titleBarRightText.setOnClickListener(finishListener);
        findViewById(R.id.title_bar_back_icon).setOnClickListener(finishListener);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        recyclerView.addItemDecoration(new SpacingItemDecoration(SPAN_COUNT, DensityUtil.dpToPx(this, 8)));
        adapter = new ImageShowAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Image image = shownImages.get(position);
                if ("add".equals(image.getImageId())) {
                    PhotoPicker.getInstance().showPicker(ImageManagerActivity.this);
                } else {
                    confirmRemove(image);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshImages();
    }

    /**
     * Shows this kind's photos followed by the add tile.
     */
    private void refreshImages() {
        shownImages.clear();
        for (Image image : images) {
            if (imageType != null && imageType.equals(image.getType())) {
                shownImages.add(image);
            }
        }
        Image addTile = new Image();
        addTile.setImageId("add");
        shownImages.add(addTile);
        adapter.setData(shownImages);
    }

    private void confirmRemove(final Image image) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.ucar_publishcarsource_image_remove)
                .setNegativeButton(R.string.ucar_publishcarsource_picker_cancel, null)
                .setPositiveButton(R.string.ucar_publishcarsource_image_remove_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        images.remove(image);
                        refreshImages();
                    }
                })
                .show();
    }

    private void finishWithImages() {
        Intent intent = new Intent();
        intent.putExtra("images", JSON.toJSONString(images));
        setResult(RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        finishWithImages();
    }

    /**
     * Camera, album and crop results go to the PhotoPicker, which uploads the photo as this kind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, Integer.parseInt(imageType),
                new UploadCallback() {
                    @Override
                    public void onSuccess(Integer imageId, String imageUrl) {
                        Image image = new Image();
                        image.setImageId(String.valueOf(imageId));
                        image.setImageUrl(imageUrl);
                        image.setType(imageType);
                        images.add(image);
                        refreshImages();
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(ImageManagerActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
