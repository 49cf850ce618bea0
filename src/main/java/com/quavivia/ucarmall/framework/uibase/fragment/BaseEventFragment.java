package com.quavivia.ucarmall.framework.uibase.fragment;

import android.os.Bundle;
import android.support.annotation.ag;

import com.trello.rxlifecycle2.components.support.c;

/**
 * 基类Fragment，提供EventBus的注册及解绑定<br/>
 */
public abstract class BaseEventFragment extends c{
    protected String className = getClass().getName();

    /**
     * Unregisters from the default EventBus as the fragment is torn down, matching the
     * registration in b.
     */
    @Override
    public void V() {
        super.V();
        org.greenrobot.eventbus.c.a().c(this);
    }

    @Override
    public void b(@ag Bundle savedInstanceState) {
        // Registers before super.b, which is the reverse of BaseHttpFragment's order.
        org.greenrobot.eventbus.c.a().a(this);
        super.b(savedInstanceState);

    }
}
