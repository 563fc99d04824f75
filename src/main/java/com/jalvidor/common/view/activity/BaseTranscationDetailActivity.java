/*
 * Shows one transaction's details. The view model calls refreshView with a bean, which fills in
 * the amount, description, formatted time and trade number. The voucher picture is shown only when
 * the bean has one. Its URL is the subclass's getHost followed by the bean's relative path, and
 * tapping it opens ShowBigPhotoActivity with that single URL and the subclass's getType.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.TransactionDetailBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.ArithUtil;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * One transaction: amount, what it was, when, its number, and its voucher picture (a path on the
 * app's file host, getHost) when it has one; getType is the app's client type.
 */
public abstract class BaseTranscationDetailActivity<VM extends AbstractViewModel<BaseTranscationDetailActivity>> extends BaseActivity<BaseTranscationDetailActivity, VM> {

    protected abstract String getHost();

    protected abstract int getType();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_transcation_detail;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_transaction_detail);
    }

    /**
     * Appending "" turns create_time into the String that DateUtils.timedate takes, and the time
     * is shown in the "yyyy-MM-dd HH:mm" pattern.
     */
    public void refreshView(TransactionDetailBean bean) {
        ((TextView) findViewById(R.id.tv_detail_money)).setText(ArithUtil.keepFloatCountTwo(bean.getMoney()));
        ((TextView) findViewById(R.id.tv_detail_desc)).setText(bean.getDesc());
        ((TextView) findViewById(R.id.tv_detail_time)).setText(DateUtils.timedate(bean.getCreate_time() + "", "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.tv_detail_trade_no)).setText(bean.getTrade_no());
        ImageView pic = (ImageView) findViewById(R.id.iv_detail_pic);
        // A null or empty pic hides the image and returns early, so no image is loaded and no
        // click listener is set.
        if (TextUtils.isEmpty(bean.getPic())) {
            pic.setVisibility(View.GONE);
            return;
        }
        // Host and path are joined with no separator, so a host "H/" and a pic "p.jpg" give
        // "H/p.jpg".
        final String url = getHost() + bean.getPic();
        // The image is made visible again because an earlier call for a bean without a picture
        // would otherwise have left it GONE.
        pic.setVisibility(View.VISIBLE);
        NetCommon.imageLoader(this, url, pic, R.mipmap.icon_loading, R.mipmap.icon_loadfail);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The big-photo screen gets a one-item list holding only this voucher, under the
                // key "PHOTO_LIST".
                ArrayList<String> photos = new ArrayList<>();
                photos.add(url);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PHOTO_LIST", photos);
                bundle.putInt(ShowBigPhotoActivity.ORDERCLASSIFY, getType());
                readyGo(ShowBigPhotoActivity.class, bundle);
            }
        });
    }
}
