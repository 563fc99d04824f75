/*
 * Home screen listing recommended goods sources under a header view holding a banner and the
 * list's loading, empty and error widgets. The header is inflated separately and its widgets are
 * found by hand, while the list, refresh layout and location anchor use @Bind. Refresh calls
 * loadDatas(0), and refreshData and moreData put results into the adapter. Scrolling fades
 * MainActivity's title bar in from 0 to 255. A token failure sends the user to login for result 2;
 * a successful return, or ABEvent 13, clears the rows and reloads.
 */
package com.jalvidor.user.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.jalvidor.common.bean.AnimationItem;
import com.jalvidor.common.bean.BannerBean;
import com.jalvidor.common.bean.SourceBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.MyAnimationUtil;
import com.jalvidor.common.view.activity.HtmlActivity;
import com.jalvidor.common.view.adapter.SourceAdapter;
import com.jalvidor.common.view.fragment.BaseFragment;
import com.jalvidor.common.view.widget.Banner;
import com.jalvidor.common.view.widget.SpaceItemDecoration;
import com.jalvidor.common.view.widget.jazzyviewpager.JazzyViewPager;
import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.view.activity.CAllGoodsActivity;
import com.jalvidor.user.view.activity.CGoodsDetailActivity;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.MainActivity;
import com.jalvidor.user.view.widget.ApplyLocationPopWindow;
import com.jalvidor.user.viewmodel.HomeVM;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomeFragment, HomeVM> implements View.OnClickListener, OnItemChildClickListener, OnRVItemClickListener, IView, ABRefreshLayout.RefreshLayoutDelegate {

    /**
     * The header takes list position 0, so a clicked position is one more than its data index.
     */
    private SourceAdapter adapter;

    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.rl_refresh)
    ABRefreshLayout rlRefresh;


    private Banner banner;
    private View headInfo;
    private TextView emptyTipsView;
    private TextView doSomeView;
    private LinearLayout loadingLayout;
    private RelativeLayout netWorkErrorLayout;
    private View emptyView;
    private TextView loadErrorView;
    private TextView allGoodsView;
    private TextView infoView;
    private TextView allGoodsTitleView;

    @Bind(R.id.my_location_view)
    View my_location_view;

    private View headView;
    private AnimationItem animationItem;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_waybill;
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }


    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public Class<HomeVM> getViewModelClass() {
        return HomeVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Inflated without a parent; it joins the list only when initRecyclerView passes it to
        // setHeaderView.
        headView = View.inflate(context, R.layout.home_headview, null);

        findHeadViews();

        initRecyclerView();

        // Must follow initRecyclerView, which creates the adapter that bindListeners sets
        // listeners on.
        bindListeners();

        // Header texts: "recommended sources", an empty-list tip pointing to other sources, and a
        // "more sources" button.
        infoView.setText("推荐货源");
        allGoodsTitleView.setVisibility(View.VISIBLE);
        emptyTipsView.setText("暂无货源，去看看其他货源");
        doSomeView.setText("更多货源");
        doSomeView.setVisibility(View.VISIBLE);
        emptyTipsView.setTextColor(getResources().getColor(R.color.C3));
        doSomeView.setTextColor(getResources().getColor(R.color.assist_color_green));

    }

    private void findHeadViews() {
        banner = (Banner) headView.findViewById(R.id.zoom_banner);
        headInfo = headView.findViewById(R.id.head_info);
        emptyTipsView = (TextView) headView.findViewById(R.id.empty_tips_show);
        doSomeView = (TextView) headView.findViewById(R.id.tv_do_some);
        loadingLayout = (LinearLayout) headView.findViewById(R.id.ll_loading);
        netWorkErrorLayout = (RelativeLayout) headView.findViewById(R.id.rl_netWorkError);
        emptyView = headView.findViewById(R.id.tv_empty);
        loadErrorView = (TextView) headView.findViewById(R.id.tv_loadError);
        allGoodsView = (TextView) headView.findViewById(R.id.tv_allGoods);
        infoView = (TextView) headView.findViewById(R.id.tv_info);
        // Same id as allGoodsView, so both fields refer to one TextView.
        allGoodsTitleView = (TextView) headView.findViewById(R.id.tv_allGoods);
    }

    /**
     * All four header views route clicks to onClick, which switches on the view id.
     */
    private void bindListeners() {
        allGoodsView.setOnClickListener(this);
        netWorkErrorLayout.setOnClickListener(this);
        loadErrorView.setOnClickListener(this);
        doSomeView.setOnClickListener(this);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnRVItemClickListener(this);

        loadErrorView.setOnClickListener(this);
        netWorkErrorLayout.setOnClickListener(this);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnRVItemClickListener(this);

        rlRefresh.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(context));
        rlRefresh.setDelegate(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the location pop-up anchored to my_location_view on every resume.
        ApplyLocationPopWindow.show(getActivity(),my_location_view);
    }


    /**
     * Running sum of vertical scroll deltas, used as the title bar alpha; reset to 0 on refresh.
     */
    private int scrollOffset = 0;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new SourceAdapter(recyclerView);
        adapter.setHeaderView(headView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("scroll", "dx=" + dx);
                Log.d("scroll", "dy=" + dy);

                scrollOffset += dy;
                Log.d("scroll", "count=" + scrollOffset);
                // 标题栏透明度随滚动距离变化，最大为 255
                if (scrollOffset == 0 || scrollOffset < 0) {
                    ((MainActivity) context).getMainTitleManager().setTitleBg(0,
                            getResources().getColor(R.color.C1));
                    ((MainActivity) context).getMainTitleManager().setTitleColor(0);
                }

                // Alpha is capped at 255. Example: dy of 40, 80 and 200 gives offsets 40, 120 and
                // 320, and alphas 40, 120 and 255.
                if (scrollOffset < 255) {
                    ((MainActivity) context).getMainTitleManager().setTitleBg(scrollOffset,
                            getResources().getColor(R.color.C1));
                    ((MainActivity) context).getMainTitleManager().setTitleColor(scrollOffset);
                } else {
                    ((MainActivity) context).getMainTitleManager().setTitleBg(255,
                            getResources().getColor(R.color.C1));
                    ((MainActivity) context).getMainTitleManager().setTitleColor(255);
                }
            }

        });
        // Rows are separated by one dimen_1dp of spacing.
        int spacingInPixels = getResources()
                .getDimensionPixelSize(R.dimen.dimen_1dp);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setAdapter(adapter);

        animationItem = MyAnimationUtil.getAnimationItems()[2];

    }


    /**
     * Configures the header banner: circle indicator centered, autoplay and looping every 5000 ms.
     * Images load through NetCommon with the loading icon as placeholder, and a click opens the
     * tapped banner's url in HtmlActivity.
     */
    public void loadZoomView(List<String> zoomViewImages, final List<BannerBean> banners) {
        banner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(Banner.CENTER);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置是否循环播放
        banner.isCirculation(true);
        banner.setDelayTime(5000);
        banner.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        banner.setImages(zoomViewImages, ImageView.ScaleType.FIT_XY, new Banner.OnLoadImageListener(){

            @Override
            public void OnLoadImage(ImageView view, Object url) {
                NetCommon.imageLoader(context, (String) url, view, R.mipmap.icon_loading, R.mipmap.icon_loading);
            }
        });
        //设置点击事件，下标是从1开始
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                // The banner reports positions from 1, so position p maps to banners.get(p - 1).
                // With 3 banners, position 3 reads index 2, while position 4 fails the size check
                // and returns.
                if (banners == null
                        || banners.size() < position
                        || banners.get(position - 1) == null
                        || TextUtils.isEmpty(banners.get(position - 1).url)){
                    return ;
                }

                Bundle bundle = new Bundle();
                // The page title is the fixed text 标题 ("title").
                bundle.putString("HTML_TITLE","标题" );
                bundle.putString("HTML_URL",banners.get(position - 1).url);
                readyGo(HtmlActivity.class, bundle);
            }
        });
    }

    /**
     * Returns null, giving BaseFragment's status handling no view; loading and error state is
     * shown in the header through changeListHeadView.
     */
    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    /**
     * Logged-in users open the goods detail for data index position - 1, passing id, the bean
     * itself and tender flag. Otherwise local login data is cleared and the login screen opens.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {
        if (NetCommon.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("GOODID", adapter.getDatas().get(position - 1).getGoods_id());
            bundle.putSerializable("SourceBean", adapter.getDatas().get(position - 1));
            bundle.putInt("TENDERTYPE", adapter.getDatas().get(position - 1).getTender_flag());
            readyGo(CGoodsDetailActivity.class, bundle);
        } else {
            MyApplication.logoutClearData();
            readyGo(GLoginMsgActivity.class);
        }
    }

    /**
     * If an error widget is showing, the header first switches to its loading layout. Then page 0
     * is requested, and the scroll offset and title alpha are reset to 0.
     */
    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout) {
        if (loadErrorView.getVisibility() == View.VISIBLE || netWorkErrorLayout.getVisibility() == View.VISIBLE) {
            changeListHeadView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE); //正在加载列表
        }
        getViewModel().loadDatas(0);

        scrollOffset = 0;
        ((MainActivity) context).getMainTitleManager().setTitleBg(0,
                getResources().getColor(R.color.C1));
        ((MainActivity) context).getMainTitleManager().setTitleColor(0);

    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout) {//这是加载更多
        if (adapter.getDatas().size() > 0) {
        }
        return false;
    }


    /**
     * refreshData replaces all rows and moreData appends them; both then stop both refresh
     * indicators.
     */
    public void refreshData(List<SourceBean> sourceBeans) {
        adapter.setDatas(sourceBeans);
        endRefresh();
    }

    public void moreData(List<SourceBean> sourceBeans) {
        adapter.addMoreDatas(sourceBeans);
        endRefresh();
    }

    public void endRefresh() {
        rlRefresh.endRefreshing();
        rlRefresh.endLoadingMore();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_allGoods:
                readyGo(CAllGoodsActivity.class);
                break;
            case R.id.tv_do_some: //没货源
                readyGo(CAllGoodsActivity.class);
                break;
            // Network-error retry shows the loading header, reloads this list and also calls
            // onStart on MainActivity's view model.
            case R.id.rl_netWorkError:
                // Shows header info and loading, hides the network-error, empty and load-error
                // widgets, and shows the list.
                changeListHeadView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                getViewModel().loadData();
                ((MainActivity) activity).getViewModel().onStart();
                break;
            // Load-error retry does the same as the network-error one, except for the MainActivity
            // call.
            case R.id.tv_loadError:
                changeListHeadView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                getViewModel().loadData();
                break;
        }
    }

    @Override
    protected void onRetryListener() {
        super.onRetryListener();
        // Retry requests page 0 again, as pull-to-refresh does.
        getViewModel().loadDatas(0);// 再次重新请求接口
    }


    /**
     * Sets six visibilities in parameter order: header info, loading, network error, empty, load
     * error, then the list itself.
     */
    public void changeListHeadView(int headInfoShow, int loadingLayoutShow, int netWorkErrorLayoutShow, int emptyViewShow, int loadErrorViewShow, int recycleViewShow) {
        headInfo.setVisibility(headInfoShow);
        loadingLayout.setVisibility(loadingLayoutShow);
        netWorkErrorLayout.setVisibility(netWorkErrorLayoutShow);
        emptyView.setVisibility(emptyViewShow);
        loadErrorView.setVisibility(loadErrorViewShow);
        recyclerView.setVisibility(recycleViewShow);
    }


    //token校验失败
    @Override
    public void tokenVerifyFailed() {
        // Request code 2 is the one onActivityResult checks. Local login data is cleared after the
        // login screen is started.
        readyGoForResult(GLoginMsgActivity.class, 2);
        MyApplication.logoutClearData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from that login clears the rows, redraws, and reloads; any
        // other result leaves the list unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
            getViewModel().loadData();
        }
    }

    /**
     * Delivered on the main thread. Event 13 triggers the same clear-and-reload as a successful
     * login return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onABEventMain(ABEvent event) {
        if (event.whatEquals(13)) {
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
            getViewModel().loadData();
        }

    }

}
