package com.quavivia.ucarmall.framework.uibase.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 基类Fragment，提供EventBus的注册及解绑定<br/>
 */
public abstract class BaseEventFragment extends RxFragment{
    protected String className = getClass().getName();

    /**
     * Unregisters from the default EventBus as the fragment is torn down, matching the
     * registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers before super.onCreate, which is the reverse of BaseHttpFragment's order.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }
}
