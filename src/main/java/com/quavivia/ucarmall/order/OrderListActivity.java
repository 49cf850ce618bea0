/*
 * Shows the user's sell or purchase orders in a pull-to-refresh list and opens an order's details
 * on tap. initTitle reads the intent's tag to choose the title and order type, wires up the
 * RecyclerView, adapter and SpringView listeners, then loads the first page. loadOrders posts a
 * paged request. Its callback merges rows into the orders list and switches between the list,
 * empty and network-error panels. The orders list is the same object given to OrderAdapter and
 * indexed in onItemClick, so it is changed in place with clear and addAll.
 */
package com.quavivia.ucarmall.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.ui.ActivityStack;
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
import com.quavivia.ucarmall.order.adapter.OrderAdapter;
import com.quavivia.ucarmall.order.model.OrderBean;
import com.quavivia.ucarmall.order.model.OrderListBean;
import com.quavivia.ucarmall.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements RecyclerItemEvents.ItemClickListener{
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_back_icon)
    ImageView titleBarBackIcon;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.ll_common_empty)
    LinearLayout llCommonEmpty;
    @BindView(R.id.ll_common_net_error)
    LinearLayout llCommonNetError;

    private OrderAdapter adapter;
    /**
     * Sent as the type parameter: "2" for sell lists and "1" otherwise. It is set in initTitle
     * before the first load.
     */
    private String orderType;
    /**
     * The intent's tag extra. It is compared with "sell" both for the title and to choose which
     * details screen a tap opens.
     */
    private String listTag;
    /**
     * Rows gathered across pages. It is cleared only when a page at offset 0 arrives with a
     * non-null list.
     */
    private List<OrderBean> orders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_order_activity_purchase_order_list;
    }

    @Override
    protected void initView() {

    }

    /**
     * The tag is stored as data and this activity supplies the transformer. The progress dialog is
     * attached only when isShowPgDialog is true, which loadOrders always passes, and the inherited
     * requestManager handles loading.
     */
    private RequestOptions buildOrderRequest(String requestTag, boolean isShowPgDialog) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(requestTag);
        requestOptions.setTransformerProvider(this);
        requestOptions.setDialogController(isShowPgDialog ? this : null);
        requestOptions.setLoadingHandler(requestManager);
        requestOptions.setEnabled(true);
        return requestOptions;
    }

    /**
     * Requests rows from offset up to end by sending limit = end - offset. For example, onLoadmore
     * with 20 rows held calls loadOrders(20, 40), which sends offset 20 and limit 20.
     */
    private void loadOrders(int offset, final int end) {
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("type", orderType);
        params.put("offset", offset);
        params.put("limit", end - offset);
        final RequestOptions requestOptions = buildOrderRequest("order_list", true);
        UcarHttpClient client = new UcarHttpClient(requestOptions);
        // springView.onFinishFreshAndLoad() is called on error, cancel and success alike, so every outcome goes
        // through it.
        client.post(OrderManager.ORDER_LIST_PATH, params.getSignParams(), new HttpRxCallback(requestOptions) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Codes 991 to 998 go to updateVisibility. It shows the network-error panel only
                // if no rows are held; with rows loaded the list stays visible.
                if (errorCode > 990 && errorCode < 999) {
                    updateVisibility();

                } else if (orders == null || orders.size() == 0) {
                    llCommonEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    llCommonNetError.setVisibility(View.GONE);
                }
                Toast.makeText(OrderListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onSuccess(Object... args) {
                // Runs before parsing, so the refresh or load-more animation ends even if the
                // parse below throws.
                springView.onFinishFreshAndLoad();
                OrderListBean listBean = JSON.parseObject((String) args[0], OrderListBean.class);
                // A null bean or a null list leaves orders untouched, so a page that fails to
                // parse keeps the old rows on screen.
                if (listBean != null) {
                    if (listBean.getList() != null) {
                        // Offset 0 means a refresh, so old rows are replaced; later offsets
                        // append. A refresh that returns an empty list clears everything and leads
                        // to the empty panel below.
                        if (offset == 0) {
                            orders.clear();
                        }
                        orders.addAll(listBean.getList());
                    }
                }
                if (orders == null || orders.size() == 0) {
                    llCommonEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    llCommonNetError.setVisibility(View.GONE);
                } else {
                    llCommonEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    llCommonNetError.setVisibility(View.GONE);
                    // The adapter is notified only when rows exist; when there are none the
                    // RecyclerView is hidden instead.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * All setup happens here because initView and initData are empty. The first load runs only
     * after the adapter and listeners are in place.
     */
    @Override
    protected void initTitle(Bundle savedInstanceState) {
        listTag = getIntent().getStringExtra("tag");
        // Any tag other than "sell" is treated as a purchase list.
        if (listTag.equals("sell")) {
            titleBarText.setText(R.string.ucar_purchasing_sell_order);
            orderType = "2";
        } else {
            titleBarText.setText(R.string.ucar_purchasing_purchase_order);
            orderType = "1";
        }
        springView.setFooter(new DefaultFooter(this));
        springView.setHeader(new DefaultHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this, R.layout.ucar_order_item_purchase_order, orders);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Header pull reloads the first 20 rows; footer pull asks for the next 20 starting at
        // adapter.getItemCount().
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(0, 20);
            }
            @Override
            public void onLoadmore() {
                loadOrders(adapter.getItemCount(), adapter.getItemCount() + 20);
            }
        });
        loadOrders(0, 20);
    }

    /**
     * Called only for the 991 to 998 error range. With rows it shows the list; without rows it
     * shows the network-error panel rather than the empty one.
     */
    private void updateVisibility() {
        if (orders != null && orders.size() != 0) {
            llCommonEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            llCommonNetError.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The switch has one case, so only the back icon closes the screen, and it does so through
     * ActivityStack rather than finish().
     */
    @OnClick({R.id.title_bar_back_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * position indexes orders directly, so the adapter's rows must follow that list's order.
     * listTag picks sell or purchase details, which open with the row's order_id.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (listTag.equals("sell")) {
            OrderManager.getInstance().openSellOrderDetails(this, orders.get(position).getOrder_id());
        } else {
            OrderManager.getInstance().openPurchaseOrderDetails(this, orders.get(position).getOrder_id());
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
