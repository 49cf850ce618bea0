/*
 * Shows order messages in a pull-to-refresh list, fetching them from the server in pages of 20 and
 * marking an unread one as read when it is tapped. onViewCreated builds the list and its adapter,
 * then loads from offset 0. A refresh reloads from offset 0, while load-more passes the current
 * item count as the offset. The single messages list backs the adapter, so each request callback
 * changes it in place, notifies the adapter and toggles the empty and network-error panels.
 * Tapping an unread item calls the read endpoint first and then opens the order screen whether or
 * not that call succeeds; tapping a read item opens it at once.
 */
package com.quavivia.ucarmall.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.fragment.BaseHttpFragment;
import com.quavivia.ucarmall.home.adapter.RecyclerItemEvents;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.home.adapter.SimpleRecyclerAdapter;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.message.model.MessageApi;
import com.quavivia.ucarmall.message.model.MessageListModel;
import com.quavivia.ucarmall.message.model.MessageModel;
import com.quavivia.ucarmall.order.OrderManager;
import com.quavivia.ucarmall.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseHttpFragment {

    /**
     * Assigned by MessageFragment_ViewBinding from the inflated layout, which is why these fields
     * are package-visible rather than private.
     */
    @BindView(R.id.recycler_view_main_message)
    RecyclerView recyclerViewMainMessage;
    @BindView(R.id.springview_main_message)
    SpringView springViewMainMessage;
    /**
     * This panel and the network-error panel below are toggled so that at most one shows, and both
     * are hidden while messages holds any item.
     */
    @BindView(R.id.ll_common_empty)
    LinearLayout llCommonEmpty;
    @BindView(R.id.ll_common_net_error)
    LinearLayout llCommonNetError;
    /**
     * Null until initRecyclerView runs, so request callbacks and load-more depend on that call
     * coming first.
     */
    private SimpleRecyclerAdapter<MessageModel> adapter;
    /**
     * Handed to the adapter when it is built and only ever changed in place (clear, addAll,
     * setStatus), never reassigned.
     */
    private List<MessageModel> messages = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucar_main_fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and the SpringView listener must exist before the first load, because the
        // load callbacks notify the adapter and stop the refresh animation.
        initRecyclerView();//初始化信息列表
        loadMessages(0);//获取信息列表数据
        // The cast assumes the host activity is MainActivity; the null check skips the
        // unread-count request when the fragment is detached.
        if (getActivity() != null){
            ((MainActivity)getActivity()).requestUnreadCount();
        }

    }

    /**
     * Every request passes itself as the transformer provider and the inherited httpManager as the
     * loading handler; only withDialog decides whether this fragment also controls a loading
     * dialog (null means no dialog).
     */
    private RequestOptions createRequest(String tag, boolean withDialog) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(tag);
        requestOptions.setTransformerProvider(this);
        requestOptions.setDialogController(withDialog ? this : null);
        requestOptions.setLoadingHandler(httpManager);
        requestOptions.setEnabled(true);
        return requestOptions;
    }

    private void initRecyclerView() {
        springViewMainMessage.setHeader(new DefaultHeader(getActivity()));
        springViewMainMessage.setFooter(new DefaultFooter(getActivity()));
        recyclerViewMainMessage.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A refresh replaces the list from offset 0, while load-more continues from the items
        // already shown: with 20 loaded it requests offset 20 for the next page of up to 20.
        springViewMainMessage.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadMessages(0);
            }

            @Override
            public void onLoadmore() {
                loadMessages(adapter.getData().size());
            }
        });

        adapter = new SimpleRecyclerAdapter<MessageModel>(getActivity(), R.layout.ucar_fragment_message_item, messages) {
            @Override
            protected void convert(RecyclerViewHolder holder, MessageModel item, int pos) {
                TextView title = holder.getView(R.id.tv_title_main_message);
                TextView text = holder.getView(R.id.tv_content_main_message);
                ImageView read = holder.getView(R.id.img_read_main_message);
                String status = item.getOrder_status();
                // Status "1" is a new order with fixed texts; every other status gets the
                // status-change title, plus a content text built from the order id and that
                // status's string.
                if (status.equals("1")) {
                    title.setText(getActivity().getResources().getString(R.string.ucar_searchcarsource_new_order));
                    text.setText(getActivity().getResources().getString(R.string.ucar_searchcarsource_have_new_buy_request));
                } else {
                    title.setText(getActivity().getResources().getString(R.string.ucar_searchcarsource_order_status_change));
                    if ("2".equals(status)) {

                        // For example, order id 123 with status "3" gives 订单123状态变更 followed by
                        // the status-3 string.
                        text.setText(String.format("订单%s状态变更%s", item.getOrder_id(), getActivity().getString(R.string.ucar_searchcarsource_order_status_2)));
                    }
                    if ("3".equals(status)) {
                        text.setText(String.format("订单%s状态变更%s", item.getOrder_id(), getActivity().getString(R.string.ucar_searchcarsource_order_status_3)));
                    }
                    if ("4".equals(status)) {
                        text.setText(String.format("订单%s状态变更%s", item.getOrder_id(), getActivity().getString(R.string.ucar_searchcarsource_order_status_4)));
                    }
                    if ("5".equals(status)) {
                        text.setText(String.format("订单%s状态变更%s", item.getOrder_id(), getActivity().getString(R.string.ucar_searchcarsource_order_status_5)));
                    }
                    if ("6".equals(status)) {
                        text.setText(String.format("订单%s状态变更%s", item.getOrder_id(), getActivity().getString(R.string.ucar_searchcarsource_order_status_6)));
                    }
                    if ("7".equals(status)) {
                        text.setText(String.format("订单%s状态变更%s", item.getOrder_id(), getActivity().getString(R.string.ucar_searchcarsource_order_status_7)));
                    }
                }
                TextView time = holder.getView(R.id.tv_time_main_message);
                time.setText(item.getDate());

                // The unread dot shows only for status "1"; any other value hides it.
                if (item.getStatus().equals("1")) {//1未读 2已读
                    read.setVisibility(View.VISIBLE);
                } else {
                    read.setVisibility(View.GONE);
                }
            }
        };

        adapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The click reads the item's message status to choose a path, but passes its type,
                // not its order status, to handleMessageClick.
                if ("1".equals(messages.get(position).getStatus())){
                    //未读状态，标记为已读
                    markMessageRead(messages.get(position).getMessage_id(), position);
                }else {
                    handleMessageClick(messages.get(position).getType(), position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });


        recyclerViewMainMessage.setAdapter(adapter);

    }


    /**
     * 请求详单列表
     *
     * @param begin 偏移量
     */
    private void loadMessages(int begin) {
        // The token, a page size of 20 and the offset are signed together by getSignParams before
        // the GET is sent.
        RequestParams params = new RequestParams();

        params.add("token", UserManager.getInstance().getToken());
        params.put("limit", 20);
        params.put("offset", begin);

        // The list load shows a loading dialog, unlike the mark-read request.
        RequestOptions options = createRequest("messages", true);
        new UcarHttpClient(options).get(MessageApi.orderMessageListUrl, params.getSignParams(), new HttpRxCallback(options) {

            @Override
            public void onError(int resultCode, String msg) {
                // Codes 991 to 998 count as network errors; showNetErrorState shows the error
                // panel only if the list is already empty.
                if (resultCode > 990 && resultCode < 999) {
                    showNetErrorState();
                }
                // Code 2101 empties the list and shows the empty panel instead of keeping stale
                // items.
                if (resultCode == 2101){
                    messages.clear();
                    updateEmptyState();
                    adapter.notifyDataSetChanged();
                }
                // Stopping the header and footer animation on every error keeps a failed pull or
                // load-more from spinning; the server message is then shown as a toast.
                springViewMainMessage.onFinishFreshAndLoad();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... response) {
                // The first response value is the raw JSON body, parsed here into
                // MessageListModel.
                String str = (String) response[0];
                MessageListModel detailLists = JSON.parseObject(str, MessageListModel.class);
                // Offset 0 (first load, refresh, or the tab shown again) replaces the list; any
                // other offset appends the new page after the existing items.
                if (begin == 0) {
                    messages.clear();
                }
                messages.addAll(detailLists.getList());
                updateEmptyState();
                adapter.notifyDataSetChanged();
                springViewMainMessage.onFinishFreshAndLoad();

            }
        });
    }

    /**
     * 显示网络错误状态
     */
    private void showNetErrorState() {
        // With items already shown, a network error keeps the list visible and hides both panels,
        // so the error panel appears only when there is nothing to show.
        if (messages != null && messages.size() != 0) {
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.GONE);
        } else {
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新空态显示状态
     */
    private void updateEmptyState() {
        // An empty list shows the empty panel and hides the network-error panel; a non-empty list
        // hides both.
        if (messages != null && messages.size() != 0) {
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.GONE);
        } else {
            llCommonEmpty.setVisibility(View.VISIBLE);
            llCommonNetError.setVisibility(View.GONE);
        }
    }

    /**
     * Value "1" opens the new-order screen and "2" the status-change screen for the item's order
     * id; any other value opens nothing.
     */
    private void handleMessageClick(String orderStatus, int position) {
        if ("1".equals(orderStatus)) {
            //新订单
            OrderManager.getInstance().openNewOrder(getActivity(), messages.get(position).getOrder_id());

        } else if ("2".equals(orderStatus)) {
            //订单状态变更
            OrderManager.getInstance().openOrderStatusChange(getActivity(), messages.get(position).getOrder_id());
        }
    }

    /**
     * Sent without a loading dialog; both outcomes still open the order, so a failed read call
     * never blocks navigation.
     */
    private void markMessageRead(String id, int position) {
        RequestParams params = new RequestParams();
        params.add("token", UserManager.getInstance().getToken());
        params.add("message_id", id);
        RequestOptions options = createRequest("messageshaveread", false);
        new UcarHttpClient(options).get(MessageApi.haveReadUrl, params.getSignParams(), new HttpRxCallback(options) {

            @Override
            public void onError(int resultCode, String msg) {
                //读取信息失败
                handleMessageClick(messages.get(position).getType(), position);
            }

            @Override
            public void onSuccess(Object... response) {
                // Setting "2" locally hides the unread dot without reloading the page.
                messages.get(position).setStatus("2");
                adapter.notifyDataSetChanged();
                handleMessageClick(messages.get(position).getType(), position);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tab switches show and hide this fragment without recreating its view, so onViewCreated
        // does not run again; coming back into view refreshes the unread count and reloads the
        // first page here instead.
        if (!hidden && getActivity() != null) {
            ((MainActivity) getActivity()).requestUnreadCount();
            loadMessages(0);
        }
    }
}
