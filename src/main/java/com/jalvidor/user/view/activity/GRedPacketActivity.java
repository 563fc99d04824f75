/*
 * Red-packet screen reached through the ARouter path on the class, showing which packet was won.
 * initView injects the routed extras and builds the label from activity_name and redpack_name. The
 * open image asks GRedPacketVM for data, and the close image finishes the activity. The views are
 * bound with ButterKnife in onCreate.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GRedPacketVM;

@Route(path = "/halisdriver/redpacket")
public class GRedPacketActivity extends BaseActivity<GRedPacketActivity, GRedPacketVM > implements IView {

    @Bind(R.id.ivRedOpen)
    ImageView ivRedOpen;
    @Bind(R.id.tvRedPackName)
    TextView tvRedPackName;
    @Bind(R.id.ivRedClose)
    ImageView ivRedClose;
    /**
     * Filled from the launching Intent by ARouter injection in initView; the long ids read 0 when
     * the extra is absent.
     */
    @Autowired
    public long activity_id;
    @Autowired
    public long redpack_id;
    @Autowired
    public String redpack_name;
    @Autowired
    public long my_redpack_id;
    @Autowired
    public String activity_name;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection has to run before the fields are read below.
        ARouter.getInstance().inject(this);
        // The label is a fixed prefix, activity_name, redpack_name and a fixed suffix joined
        // without spaces.
        tvRedPackName.setText("获得"+activity_name+redpack_name+"红包");
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }



    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gred_packet;
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    public Class<GRedPacketVM> getViewModelClass() {
        return GRedPacketVM.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivRedOpen, R.id.ivRedClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRedOpen:
                // Opening the packet leaves the screen open; only the close image calls finish.
                getViewModel().getData();
                break;
            case R.id.ivRedClose:
                finish();
                break;
        }
    }
}
