package com.quavivia.ucarmall.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.talverix.casframe.logging.DebugLog;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.UriRouteResult;
import com.quavivia.ucarmall.framework.utils.UriRouter;
import com.quavivia.ucarmall.home.HomeFragment;
import com.quavivia.ucarmall.message.MessageFragment;
import com.quavivia.ucarmall.message.model.MessageApi;
import com.quavivia.ucarmall.message.model.MessageUnReadNumModel;
import com.quavivia.ucarmall.searchcarsource.SearchFragment;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.workbench.WorkbenchFragment;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    public final static int REQUEST_LOGIN = 3001;
    private FragmentManager fragmentManager;
    private BadgeItem unreadBadge;
    private BottomNavigationBar bottomNavigationBar;
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private MessageFragment messageFragment;
    private WorkbenchFragment workbenchFragment;

    private long lastBackPressTime;
    private String tag = MainActivity.class.getSimpleName();

    private RequestOptions createRequest(String tag, boolean withDialog) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(tag);
        requestOptions.setTransformerProvider(this);
        requestOptions.setDialogController(withDialog ? MainActivity.this : null);
        requestOptions.setLoadingHandler(requestManager);
        requestOptions.setEnabled(true);
        return requestOptions;
    }

    /**
     * 隐藏fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (workbenchFragment != null) {
            transaction.hide(workbenchFragment);
        }
    }


    @Override
    public void onTabSelected(int position) {
        DebugLog.debug("test bruch: %s", "MainActivity-onTabSelected");

        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        //隐藏所有Fragment
        hideAllFragments(transaction);

        switch (position) {
            case 0://首页
                if (homeFragment == null) {
                    DebugLog.debug("test bruch: %s", "MainActivity-mHomeFragment == null");
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_main_container, homeFragment, "mHomeFragment");
                } else {
                    DebugLog.debug("test bruch: %s", "MainActivity-mHomeFragment != null");
                    transaction.show(homeFragment);
                }
                break;

            case 1://车源搜索
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                    transaction.add(R.id.fl_main_container, searchFragment, "mSearchFragment");
                } else {
                    transaction.show(searchFragment);
                }
                break;
            case 2://消息
                if (!UserManager.getInstance().isLoggedIn(MainActivity.this)) {
                    bottomNavigationBar.selectTab(0);
                    UserManager.getInstance().openLogin(MainActivity.this);
                    return;
                }
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fl_main_container, messageFragment, "mMessageFragment");
                } else {
                    transaction.show(messageFragment);
                }
                break;

            case 3://工作台
                if (workbenchFragment == null) {
                    workbenchFragment = new WorkbenchFragment();
                    transaction.add(R.id.fl_main_container, workbenchFragment, "mWorkbenchFragment");
                } else {
                    transaction.show(workbenchFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(int position) {
        Log.d(tag, "onTabUnselected() called with: position = [" + position + "]");
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        DebugLog.debug("test bruch: %s", "MainActivity-fragmentManager: " + fragmentManager.getFragments());
        if (savedInstanceState != null) {
            //获取之前的状态
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("mHomeFragment");
            searchFragment = (SearchFragment) fragmentManager.findFragmentByTag("mSearchFragment");
            messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("mMessageFragment");
            workbenchFragment = (WorkbenchFragment) fragmentManager.findFragmentByTag("mWorkbenchFragment");
            if (homeFragment != null) {
                fragmentManager.beginTransaction().remove(homeFragment).commit();
            }
            if (searchFragment != null) {
                fragmentManager.beginTransaction().remove(searchFragment).commit();
            }
            if (messageFragment != null) {
                fragmentManager.beginTransaction().remove(messageFragment).commit();
            }
            if (workbenchFragment != null) {
                fragmentManager.beginTransaction().remove(workbenchFragment).commit();
            }

            homeFragment = null;
            searchFragment = null;
            messageFragment = null;
            workbenchFragment = null;
        }

        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.clearAll();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        unreadBadge = new BadgeItem()
                .setBackgroundColorResource(R.color.ucar_orange_ff5500)
                .setHideOnSelect(false);

        bottomNavigationBar.addItem(
                new BottomNavigationItem(R.drawable.ic_main_home_black_24dp, R.string.main_tab_home)
                        .setActiveColorResource(R.color.main_tab_back)
                        .setInactiveIconResource(R.drawable.ic_main_home_white_24dp))
                .addItem(new BottomNavigationItem(R.drawable.ic_main_carsource_black_24dp, R.string.main_tab_carsource)
                        .setActiveColorResource(R.color.main_tab_back)
                        .setInactiveIconResource(R.drawable.ic_main_carsource_white_24dp))
                .addItem(new BottomNavigationItem(R.drawable.ic_main_message_black_24dp, R.string.main_tab_message)
                        .setActiveColorResource(R.color.main_tab_back)
                        .setInactiveIconResource(R.drawable.ic_main_message_white_24dp)
                        .setBadgeItem(unreadBadge))
                .addItem(new BottomNavigationItem(R.drawable.ic_main_workbench_black_24dp, R.string.main_tab_workbench)
                        .setActiveColorResource(R.color.main_tab_back)
                        .setInactiveIconResource(R.drawable.ic_main_workbench_white_24dp))
                .setFirstSelectedPosition(0)
                .initialise();

        bottomNavigationBar.setTabSelectedListener(this);

        onTabSelected(0);//默认选中首页
    }


    public void setBottomBarVisible(boolean visible) {
        if (visible) {
            bottomNavigationBar.setVisibility(View.VISIBLE);
        } else {
            bottomNavigationBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.debug("test bruch: %s", "MainActivity-onNewIntent");

        // 取出指定参数
        UriRouteResult routeResult = UriRouter.parseRoute(intent.getData());
        if (routeResult != null) {
            switch (routeResult.getIndex()) {
                case 0:
                    bottomNavigationBar.selectTab(0);
                    break;
                case 1:
                    bottomNavigationBar.selectTab(1);
                    break;
                case 2:
                    bottomNavigationBar.selectTab(2);
                    break;
                case 3:
                    bottomNavigationBar.selectTab(3);
                    break;
                default:
                    bottomNavigationBar.selectTab(0);
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        DebugLog.debug("test bruch: %s:%s", "onSaveInstanceState-", outState.toString());
        outState = new Bundle();
        outState.putInt("SaveIndex", 1);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_main_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.debug("test bruch: %s", "MainActivity-onResume");

        if (UserManager.getInstance().isLoggedIn(MainActivity.this)) {
            requestUnreadCount();
        } else if (unreadBadge != null) {
            unreadBadge.hide();
        }
    }

    public void requestUnreadCount() {
        RequestParams params = new RequestParams();

        RequestOptions options = createRequest("unreadnum", false);
        new UcarHttpClient(options).get(MessageApi.unreadQuantityUrl, params.getSignParams(), new HttpRxCallback(options) {

            @Override
            public void onError(int resultCode, String msg) {
                if (unreadBadge != null && !TextUtils.isEmpty(unreadCountText) && "0".equals(unreadCountText)) {
                    unreadBadge.hide();//未读消息为0或<0则不显示
                }
            }

            @Override
            public void onSuccess(Object... response) {
                String str = (String) response[0];
                MessageUnReadNumModel unreadNum = JSON.parseObject(str, MessageUnReadNumModel.class);
                if (unreadNum.getQuantity() == -1 || unreadNum.getQuantity() == 0) {
                    unreadCountText = "0";
                    unreadBadge.hide();//未读消息为0或<0则不显示
                } else {
                    unreadCountText = String.valueOf(unreadNum.getQuantity());
                    unreadBadge.show();
                    unreadBadge.setText(String.valueOf(unreadNum.getQuantity()));
                }
            }
        });

    }

    private String unreadCountText = "0";

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1010 && data != null) {
            if (searchFragment != null) {
                if (data != null && data.hasExtra("city_nam") && data.hasExtra("city_id")) {
                    DebugLog.debug("httpRequest: main_city_onActivityResult");
                    searchFragment.setCity(data.getStringExtra("city_nam"), data.getStringExtra("city_id"));
                }
            }
        } else if (requestCode == 1012 && data != null) {
            if (searchFragment != null) {
                if (data != null && data.hasExtra("brand_id") && data.hasExtra("brand_name")) {
                    searchFragment.setBrand(data.getStringExtra("brand_name"), data.getStringExtra("brand_id"));
                }
            }
        } else if (requestCode == REQUEST_LOGIN && resultCode == 10) {
            // 登录跳转，不带参，进入首页
            bottomNavigationBar.selectTab(0);
        }

    }

    /**
     * 获取屏幕高
     */
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
