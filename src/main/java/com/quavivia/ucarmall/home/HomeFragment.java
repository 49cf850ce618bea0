/*
 * Builds the home screen as a pull-to-refresh list of buyer car sources. The list header holds a
 * main banner, a four-column grid of shortcut tools and an ad banner. When the activity is
 * created, the fragment fetches header data from the init URL. A successful reply fills the three
 * header sections and then triggers a pull refresh, which loads the first 20 cars through
 * AppNavigator; pulling up appends the next 20 after the current count. Click handlers index into
 * lists owned by the fragment, and the empty and network-error panels are toggled from the car
 * list's size.
 */
package com.quavivia.ucarmall.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talverix.casframe.logging.DebugLog;
import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.fragment.BaseHttpFragment;
import com.quavivia.ucarmall.framework.utils.GlideCornerLoader;
import com.quavivia.ucarmall.framework.utils.GlideMainPageLoader;
import com.quavivia.ucarmall.framework.utils.UriRouteResult;
import com.quavivia.ucarmall.framework.utils.UriRouter;
import com.quavivia.ucarmall.home.adapter.CarListAdapter;
import com.quavivia.ucarmall.home.adapter.RecyclerItemEvents;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;
import com.quavivia.ucarmall.home.adapter.SimpleRecyclerAdapter;
import com.quavivia.ucarmall.home.model.BuyerCarTypeModel;
import com.quavivia.ucarmall.home.protocol.AdBean;
import com.quavivia.ucarmall.home.protocol.BannerBean;
import com.quavivia.ucarmall.home.protocol.BuyerCarTypeListResponse;
import com.quavivia.ucarmall.home.protocol.HomeInitBean;
import com.quavivia.ucarmall.home.protocol.ToolsBean;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceDetailsActivity;
import com.quavivia.ucarmall.softupdate.SoftUpdateManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

//首页
public class HomeFragment extends BaseHttpFragment implements AdapterView.OnItemClickListener{

    private Banner mainBanner;//轮播图
    private Banner adBanner;//广告图
    /**
     * These lists mirror what each banner or grid shows, so click positions map back to a bean;
     * refreshIfEmpty treats all three being empty as header data not yet loaded.
     */
    private ArrayList<BannerBean> bannerList = new ArrayList<>();
    private ArrayList<ToolsBean> toolsList = new ArrayList<>();
    private ArrayList<AdBean> adList = new ArrayList<>();
    private RecyclerView fastEntryRecycler;
    private SimpleRecyclerAdapter<ToolsBean> fastEntryAdapter;
    @BindView(R.id.listview_main_page)
    protected ListView listViewMainPage;
    private CarListAdapter carListAdapter;
    private ArrayList<BuyerCarTypeModel> carList = new ArrayList<>();//买家车源列表
    @BindView(R.id.springview_main_page)
    protected SpringView springViewMainPage;
    @BindView(R.id.ll_common_empty)
    LinearLayout llCommonEmpty;
    @BindView(R.id.ll_common_net_error)
    LinearLayout llCommonNetError;
    /**
     * Inflated in initHeaderViews and added as the ListView header, which shifts car rows down by
     * one position in onItemClick.
     */
    private View headerView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucar_main_fragment_home, container, false);
    }

    /**
     * Both requests build their options here: the tag goes in as data, this fragment supplies
     * transformers, and a loading dialog is attached only when dialog is true (true for the header
     * fetch, false for the car list).
     */
    private RequestOptions createRequest(String data, boolean dialog) {
        RequestOptions options = new RequestOptions();
        options.setData(data);
        options.setTransformerProvider(this);
        options.setDialogController(dialog ? this : null);
        options.setLoadingHandler(this.httpManager);
        options.setEnabled(true);
        return options;
    }

    private void updateToolsHeight(ArrayList<ToolsBean> toolsBeanList) {
        // Does nothing until the grid exists, has an adapter and the list is non-empty, so
        // showToolsEntries must set the adapter before calling this.
        if (fastEntryRecycler == null || toolsBeanList == null || toolsBeanList.size() <= 0 || fastEntryRecycler.getAdapter() == null)
            return;

        //工具列表，一行4个，每行高度76
        int rows = (int) Math.ceil(1.0 * toolsBeanList.size() / 4);
        // Worked example: 6 tools give ceil(6 / 4.0) = 2 rows, so the grid height becomes 152dp
        // converted to pixels.
        int height = com.liaoinstan.springview.utils.DensityUtil.dp2px(76 * rows);
        ViewGroup.LayoutParams params = fastEntryRecycler.getLayoutParams();
        params.height = height;
        fastEntryRecycler.setLayoutParams(params);
    }

    private void showToolsEntries(List<ToolsBean> toolsBeans) {
        // Null or empty only hides the grid; toolsList and the existing adapter are left as they
        // were.
        if (toolsBeans == null || toolsBeans.size() == 0) {
            fastEntryRecycler.setVisibility(View.GONE);
            return;
        }
        fastEntryRecycler.setVisibility(View.VISIBLE);
        toolsList.clear();
        toolsList.addAll(toolsBeans);
        // A new adapter is built on every non-empty call and bound to toolsList, which was just
        // refilled.
        fastEntryAdapter = new SimpleRecyclerAdapter<ToolsBean>(getActivity(),R.layout.ucar_main_fragment_fast_entry,toolsList) {
            @Override
            protected void convert(RecyclerViewHolder holder, ToolsBean tools, int position) {
                ImageView imgPic = holder.getView(R.id.img_main_fragment_fast_entry_item);
                TextView tvName = holder.getView(R.id.tv_main_fragment_fast_entry_item);
                Glide.with(getActivity()).load(tools.getPic_url()).into(imgPic);
                tvName.setText(tools.getName());
            }
        };
        fastEntryAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Tools of type 1 carry an in-app route in target; any other type opens target as
                // a web page titled with the tool name, but only if target is non-empty.
                ToolsBean tools = toolsList.get(position);

                if(tools.getType()==1){
                    UriRouteResult uriRouteResult = UriRouter.parseRoute(Uri.parse(tools.getTarget()));
                    if (uriRouteResult != null) {
                        // Indexes 1 to 3 switch tabs, and publishing opens the login screen
                        // instead when the user is not logged in; a null result or an unmatched
                        // index does nothing.
                        switch (uriRouteResult.getIndex()) {
                            case 1:
                                AppNavigator.getInstance().openHomePage(getActivity());
                                break;
                            case 2:
                                AppNavigator.getInstance().openCarSourceList(getActivity());
                                break;
                            case 3:
                                AppNavigator.getInstance().openWorkbench(getActivity());
                                break;
                            case UriRouter.TAB_PUBLISH_CAR:
                                if(AppNavigator.getInstance().isLoggedIn(getActivity())){
                                    AppNavigator.getInstance().openPublish(getActivity());
                                }else{
                                    AppNavigator.getInstance().openLogin(getActivity());
                                }
                                break;
                        }
                    }
                }else{
                    if(!TextUtils.isEmpty(tools.getTarget())){
                        AppNavigator.getInstance().openWebPage(getActivity(),tools.getName(),tools.getTarget());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        fastEntryRecycler.setAdapter(fastEntryAdapter);
        // The height is set only after setAdapter, because updateToolsHeight returns early while
        // the grid has no adapter.
        updateToolsHeight(toolsList);
        fastEntryAdapter.notifyDataSetChanged();
    }

    private void updateNetErrorState(){
        // Called on car-list failure. With no cars shown, it swaps the empty panel for the error
        // panel. If cars are already listed, it only hides the error panel and keeps them visible.
        if(carList == null || carList.size() == 0){
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.VISIBLE);
        }else{
            llCommonNetError.setVisibility(View.GONE);
        }
    }

    private void showBanners(List<BannerBean> list) {
        // Cleared before the null check, so an empty reply also drops stale banners that click
        // positions would otherwise index.
        bannerList.clear();
        if (list == null || list.size() == 0) {
            mainBanner.setVisibility(View.GONE);
            return;
        }
        mainBanner.setVisibility(View.VISIBLE);
        bannerList.addAll(list);
        // Rotates every 3000 ms, loading each pic URL with the main-page loader.
        mainBanner.setImages(getBannerImageUrls(bannerList))
                .setImageLoader(new GlideMainPageLoader()).setDelayTime(1000*3).start();
        mainBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bannerBean = bannerList.get(position);
                if(!TextUtils.isEmpty(bannerBean.getLink_url())){
                    AppNavigator.getInstance().openWebPage(getActivity(),"示例商店",bannerBean.getLink_url());
                }
            }
        });
    }

    private List<String> getBannerImageUrls(List<BannerBean> list) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            // Index i always equals the current size here, so this is a plain append that keeps
            // banner order aligned with click positions.
            imageUrls.add(i, list.get(i).getPic_url());
        }
        return imageUrls;
    }
    private void initViews() {
        springViewMainPage.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
        springViewMainPage.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));


        initHeaderViews();

        carListAdapter = new CarListAdapter(getActivity(),carList);
        // The header becomes row 0, so car rows start at position 1 in onItemClick.
        listViewMainPage.addHeaderView(headerView);
        listViewMainPage.setOnItemClickListener(this);
        listViewMainPage.setAdapter(carListAdapter);

        springViewMainPage.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新回调
                // A pull refresh asks for offset 0 and end 20, a page of 20; the success handler
                // clears the list first because the offset is 0.
                loadCarList(0,20);

            }

            @Override
            public void onLoadmore() {//上拉加载回调

                // Load more asks for the next 20 from the adapter's count; for example, with 20
                // shown it passes 20 and 40, which sends offset 20 and limit 20.
                loadCarList(carListAdapter.getCount(),carListAdapter.getCount()+20);
            }
        });
    }

    private void showAds(List<AdBean> list) {
        // Follows the same pattern as showBanners but uses the rounded-corner loader; ad clicks
        // open their link with an empty title.
        adList.clear();
        if (list == null || list.size() == 0) {
            adBanner.setVisibility(View.GONE);
            return;
        }
        adBanner.setVisibility(View.VISIBLE);
        adList.addAll(list);
        adBanner.setImages(getAdImageUrls(adList))
                .setImageLoader(new GlideCornerLoader()).setDelayTime(1000*3).start();
        adBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AdBean bannerBean = adList.get(position);
                if(!TextUtils.isEmpty(bannerBean.getLink_url())){
                    AppNavigator.getInstance().openWebPage(getActivity(),"",bannerBean.getLink_url());
                }
            }
        });
    }

    private List<String> getAdImageUrls(List<AdBean> list) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            imageUrls.add(i, list.get(i).getPic_url());
        }
        return imageUrls;
    }
    //一些初始化显示
    private void initHeaderViews() {
        //header View
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ucar_main_fragment_banner,null);

        // Each section is first shown with null, which hides it until loadHomeInit fills it in.
        mainBanner = headerView.findViewById(R.id.banner_main_page);
        showBanners(null);
        //快捷工具入口显示
        fastEntryRecycler = headerView.findViewById(R.id.recyclerview_main_page);
        // The four columns here must match the four per row assumed by updateToolsHeight.
        fastEntryRecycler.setLayoutManager(new GridLayoutManager(getActivity(),4));
        // Nested scrolling is off, so the grid does not scroll on its own inside the list header.
        fastEntryRecycler.setNestedScrollingEnabled(false);
        showToolsEntries(null);

        adBanner = headerView.findViewById(R.id.banner_main_adlist);
        showAds(null);
    }

    //请求首页数据
    private void loadHomeInit(){
        //请求首屏数据
        String requestTag = "homeinit";
        // The init request sends the signed parameters with no fields of its own added.
        RequestParams requestParams = new RequestParams();
        RequestOptions options = createRequest(requestTag, true);
        //处理网络请求返回数据
        UcarHttpClient ucarHttpClient = new UcarHttpClient(options);
        HttpRxCallback httpCallback = new HttpRxCallback(options){
            @Override
            public void onError(int code, String message) {
                // Header errors only show a toast; the car list is not loaded in this case.
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... response) {
                DebugLog.debug("requestHomeInitData-end");
                // The first response element is cast to the JSON text and parsed into
                // HomeInitBean, whose three lists feed the header sections.
                HomeInitBean homeInitBean = JSON.parseObject((String) response[0],HomeInitBean.class);
                showBanners(homeInitBean.getBanners());
                showToolsEntries(homeInitBean.getTools());
                showAds(homeInitBean.getAds());
                // Starts the car-list refresh once the header data is shown.
                springViewMainPage.callFresh();
            }
        };
        // Runs through UcarHttpClient directly, not through AppNavigator like the car list.
        ucarHttpClient.get(ApiConfig.INIT_URL,requestParams.getSignParams(),httpCallback);
    }
    //当界面切换到首页显示时触发
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the home tab is shown again; the header fetch happens only if all three
        // header lists are empty.
        if(!hidden){
            //获取数据
            refreshIfEmpty();
        }
    }

    private void refreshIfEmpty(){
        // All three lists are empty only when no header section has items, for example after a
        // failed init request; loadHomeInit then also refreshes the cars on success.
        if(bannerList.size() == 0 && toolsList.size() == 0 && adList.size() == 0){
            loadHomeInit();
        }else{
            // Otherwise only the car list is refreshed, with no header reload.
            springViewMainPage.callFresh();
        }
    }
    //请求新车源列表
    public void loadCarList(int offset,int limit){
        // offset is the start index and limit the end index; the server receives limit - offset as
        // the page size, so (0, 20) sends offset 0 and limit 20.
        String requestTag = "homenewcarsource";
        RequestParams requestParams = new RequestParams();
        requestParams.put("offset",offset);
        requestParams.put("sort",1);
        requestParams.put("limit",limit - offset);

        RequestOptions options = createRequest(requestTag, false);
        // Sent through AppNavigator to the provider's car-list request, with no loading dialog.
        AppNavigator.getInstance().sendRequest(options, requestParams, new RequestCallback() {
            @Override
            public void onFailure(int code,String message) {
                // On failure the current cars are kept, the panels are toggled, and the refresh or
                // load-more animation is ended so the spring view is not left waiting.
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                updateNetErrorState();
                springViewMainPage.onFinishFreshAndLoad();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((BuyerCarTypeListResponse) response);
            }
            public void handleResponse(BuyerCarTypeListResponse response) {
                // Offset 0 marks a pull refresh, which replaces the list; any other offset appends
                // to it.
                if(offset == 0){
                    carList.clear();
                }
                // An empty page leaves the list unchanged, so loading more past the end just stops
                // the animation.
                if(response.getList().size()>0){
                    carList.addAll(response.getList());
                }
                updateEmptyState();
                carListAdapter.notifyDataSetChanged();
                springViewMainPage.onFinishFreshAndLoad();
            }
        });

    }

    /**
     * Success-side counterpart of updateNetErrorState: with cars shown, both panels hide; with
     * none, the empty panel shows and the error panel keeps its current state.
     */
    private void updateEmptyState(){
        if(carList == null || carList.size() == 0){
            llCommonEmpty.setVisibility(View.VISIBLE);
        }else{
            llCommonEmpty.setVisibility(View.GONE);
            llCommonNetError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化
        initViews();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Header data is fetched once the activity exists; car loading starts only after that
        // request succeeds.
        loadHomeInit();
        //软件version检测
        SoftUpdateManager.getInstance().checkUpdate(getActivity());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position < 1) {
            return;
        }
        // Car rows are offset by the header, so position 1 maps to carList index 0; that car's id
        // is passed to the details screen as car_id.
        Intent mainIntent = new Intent(getActivity(),CarSourceDetailsActivity.class);
        mainIntent.putExtra("car_id",carList.get(position-1).getCar_id());
        getActivity().startActivity(mainIntent);
    }
}
