// Replacement for the com.angrybirds2017 baselib library: the base screen: binds its view model, inflates its layout, navigates, shows progress and status views.
package com.angrybirds2017.baselib.mvvm.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.angrybirds2017.baselib.widget.viewloading.VaryViewHelper;

import butterknife.ButterKnife;

public abstract class BaseLibActivity<T extends IView, RM extends AbstractViewModel<T>> extends AppCompatActivity implements IView {
    protected Context context;
    protected Context mContext;
    protected Activity activity;
    private RM viewModel;
    private ProgressDialog progressDialog;
    private VaryViewHelper varyViewHelper;

    protected abstract int tellMeLayout();

    @Nullable
    public abstract Class<RM> getViewModelClass();

    protected abstract void getBundleExtras(@NonNull Bundle extras);

    protected abstract void initView(Bundle savedInstanceState);

    /** The view that the empty and error views replace; null for none. */
    protected abstract View getStatusTargetView();

    protected VaryConfig tellMeVaryConfig() {
        return new VaryConfigBuilder().createVaryConfig();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        ActivityManager.getAppManager().addActivity(this);
        Bundle extras = getIntent().getExtras();
        Class<RM> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            try {
                viewModel = viewModelClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + viewModelClass.getName(), e);
            }
            viewModel.onCreate(extras, savedInstanceState);
        }
        setContentView(tellMeLayout());
        ButterKnife.bind(this);
        if (extras != null) {
            getBundleExtras(extras);
        }
        initView(savedInstanceState);
        View target = getStatusTargetView();
        if (target != null) {
            varyViewHelper = new VaryViewHelper(target, tellMeVaryConfig(), null);
        }
        if (viewModel != null) {
            viewModel.onBindView((T) this);
        }
    }

    public View getView(int id) {
        return findViewById(id);
    }

    public RM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        ActivityManager.getAppManager().removeActivity(this);
        if (viewModel != null) {
            viewModel.onDestroy();
            viewModel.onUnbindView();
        }
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Shows the loading dialog with the message, or a default one when it is empty. */
    public void showLoadingView(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        progressDialog.show();
    }

    public void dissmissLoadingView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        showLoadingView(null);
    }

    @Override
    public void dismissProgress() {
        dissmissLoadingView();
    }

    public void showDataView() {
        if (varyViewHelper != null) {
            varyViewHelper.showDataView();
        }
    }

    public void showEmptyView() {
        showEmptyView("暂无数据");
    }

    public void showEmptyView(String message) {
        if (varyViewHelper != null) {
            varyViewHelper.showEmptyView(message);
        }
    }

    public void showEVBtnVisibility(int visibility) {
        if (varyViewHelper != null) {
            varyViewHelper.setEmptyBtnVisibility(visibility);
        }
    }

    public void showErrorView() {
        if (varyViewHelper != null) {
            varyViewHelper.showErrorView();
        }
    }
}
