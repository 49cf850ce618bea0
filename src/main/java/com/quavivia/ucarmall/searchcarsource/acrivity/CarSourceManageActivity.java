/*
 * Lists the seller's car sources in a RecyclerView inside a SpringView, using the user's token.
 * Every load goes through loadCarSources, which sends token, offset and limit to the manage URL.
 * On success the page is parsed with fastjson and either replaces the list (offset 0) or is
 * appended, then the empty and error views are updated. The first start, refresh and a tap on the
 * error view load from offset 0; pull up loads the next 20 after the current size. Item taps open
 * the detail for that row's car id.
 */
package com.quavivia.ucarmall.searchcarsource.acrivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.home.adapter.RecyclerItemEvents;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.adapter.SellerCarSourceAdapter;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceListModel;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceModel;
import com.quavivia.ucarmall.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源管理: the seller's own car sources, 20 per page, with pull to refresh and pull up to load
 * more. A tap opens the seller's car detail.
 */
public class CarSourceManageActivity extends BaseActivity implements RecyclerItemEvents.ItemClickListener {
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.springview_car_source_manage)
    SpringView springView;
    @BindView(R.id.recycler_view_car_source_manage)
    RecyclerView recyclerView;
    @BindView(R.id.ll_common_empty)
    LinearLayout llCommonEmpty;
    @BindView(R.id.ll_common_net_error)
    LinearLayout llCommonNetError;

    private SellerCarSourceAdapter adapter;
    /**
     * Changed in place (clear, addAll), because the adapter holds this same list.
     */
    private List<SellerCarSourceModel> carSources = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_searchcarsource_car_source_manage_activity;
    }

    /**
     * Empty: this screen reads no arguments here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText(R.string.ucar_searchcarsource_car_source_manage);
    }

    @Override
    protected void initView() {
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SellerCarSourceAdapter(this, carSources);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Page size is 20: offset 0, limit 20.
                loadCarSources(0, 20);
            }

            @Override
            public void onLoadmore() {//上拉加载
                // With 40 rows loaded this asks for offset 40, limit 20.
                loadCarSources(carSources.size(), carSources.size() + 20);
            }
        });
        // The first page loads as soon as the views are set up.
        loadCarSources(0, 20);
    }

    private RequestOptions buildRequest(String tag, boolean isShowDialog) {
        RequestOptions options = new RequestOptions();
        // The tag is stored as the request's data; the activity is the transformer provider and,
        // when isShowDialog is set, the loading dialog controller.
        options.setData(tag);
        options.setTransformerProvider(this);
        options.setDialogController(isShowDialog ? this : null);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * Loads the rows from startIndex up to endIndex; a load from 0 replaces the list.
     */
    private void loadCarSources(final int startIndex, int endIndex) {
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("offset", startIndex);
        // limit is the span: loadCarSources(40, 60) sends offset 40, limit 20.
        params.put("limit", endIndex - startIndex);
        // Every load on this screen shows the loading dialog.
        RequestOptions options = buildRequest("carsourcemanage", true);
        new UcarHttpClient(options).get(CarSourceSearchManager.CAR_MANAGE_URL, params.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onSuccess(Object... result) {
                // result[0] is read as the response JSON string; a null model or a null list adds
                // nothing.
                SellerCarSourceListModel out = JSON.parseObject((String) result[0], SellerCarSourceListModel.class);
                // The list is cleared only once the response arrives, so old rows stay on screen
                // during a refresh.
                if (startIndex == 0) {
                    carSources.clear();
                }
                if (out != null && out.getList() != null) {
                    carSources.addAll(out.getList());
                }
                llCommonNetError.setVisibility(View.GONE);
                // The empty view shows only when no rows are held after this response.
                llCommonEmpty.setVisibility(carSources.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                // Ends both the refresh and the load-more animation, whichever one started this
                // load.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError(int code, String msg) {
                // Codes 991 to 998 are network or server failures: the error view shows when
                // nothing is loaded yet.
                if (code > 990 && code < 999 && carSources.isEmpty()) {
                    llCommonEmpty.setVisibility(View.GONE);
                    llCommonNetError.setVisibility(View.VISIBLE);
                }
                // The animation is stopped and the message is shown for every error code.
                springView.onFinishFreshAndLoad();
                Toast.makeText(CarSourceManageActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.title_bar_back_icon, R.id.ll_common_net_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
            case R.id.ll_common_net_error:
                // Retrying from the error view starts over at the first page.
                loadCarSources(0, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes carSources directly, the same list the adapter shows.
        CarSourceSearchManager.getInstance().startCarSourceDetail(this, carSources.get(position).getCar_id());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long press is not handled.
        return false;
    }
}
