/*
 * Hosts tabbed pages, whose fragments and titles are passed to loadFragment, and opens the search
 * or empty-car upload screens. A page listener keeps currentPage in step with the pager, and the
 * search click passes that index on as order_status. Views are bound in onCreateView and released
 * in onDestroyView, so the bound fields can be used only between those two calls.
 */
package com.jalvidor.user.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.view.adapter.BaseFragmentAdapter;
import com.jalvidor.common.view.fragment.BaseFragment;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.BSearchOrderActivity;
import com.jalvidor.user.view.activity.UploadEmptyCarActivity;
import com.jalvidor.user.viewmodel.BOrderTypeVM;

import java.util.List;

/**
 * <p>Description： 用户端订单</p>
 */
public class BOrderTypeFragment extends BaseFragment<BOrderTypeFragment, BOrderTypeVM>
        implements IView {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.provisionalViewPager)
    ViewPager provisionalViewPager;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_upload_empty_car)
    TextView tvUploadEmptyCar;
    private BaseFragmentAdapter fragmentAdapter;
    private int currentPage;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_bordertype;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        provisionalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so in the middle of a swipe
                // from page 1 to page 2 currentPage stays 1 until page 2 fills the screen.
                // Positions above 3 leave currentPage unchanged.
                if(position == 0){
                    currentPage = 0;
                }else if(position == 1){
                    currentPage = 1;
                }else if(position == 2){
                    currentPage = 2;
                }else if(position == 3){
                    currentPage = 3;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The upload text view gets its listener here, while the search icon is wired by
        // ButterKnife through onClick.
        tvUploadEmptyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(UploadEmptyCarActivity.class);
            }
        });

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    @Nullable
    public Class<BOrderTypeVM> getViewModelClass() {
        return BOrderTypeVM.class;
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void loadFragment(List<Fragment> fragments, List<String> titles) {
        fragmentAdapter = new BaseFragmentAdapter<>(getChildFragmentManager(), fragments, titles);
        // The offscreen limit equals the number of fragments, so each page stays created once it
        // is loaded; with 4 fragments the limit is 4.
        provisionalViewPager.setOffscreenPageLimit(fragments.size());
        provisionalViewPager.setAdapter(fragmentAdapter);
        provisionalViewPager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter already set on the pager, and the
        // tab colors are applied after that link is made.
        tablayout.setupWithViewPager(provisionalViewPager);
        tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.C1));
        tablayout.setBackgroundColor(getResources().getColor(R.color.bg_white));
    }

    @OnClick(R.id.iv_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                // The page index is sent as text, so page 2 gives order_status "2".
                bundle.putString("order_status",currentPage + "");
                readyGo(BSearchOrderActivity.class,bundle);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view tree, and ButterKnife then binds the four fields
        // against it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
