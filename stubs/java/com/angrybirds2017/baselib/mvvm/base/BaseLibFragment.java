// Replacement for the com.angrybirds2017 baselib library: the base fragment: binds its view model, inflates its layout, tells when the user sees it, navigates, shows progress and status views.
package com.angrybirds2017.baselib.mvvm.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.angrybirds2017.baselib.widget.viewloading.VaryViewHelper;

import butterknife.ButterKnife;

public abstract class BaseLibFragment<T extends IView, RM extends AbstractViewModel<T>> extends Fragment implements IView {
    protected Context context;
    protected Activity activity;
    private RM viewModel;
    private ProgressDialog progressDialog;
    private VaryViewHelper varyViewHelper;
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isPrepared;

    protected abstract int tellMeLayout();

    @Nullable
    public abstract Class<RM> getViewModelClass();

    protected abstract void initView(Bundle savedInstanceState);

    /** The view that the empty and error views replace; null for none. */
    protected abstract View getStatusTargetView();

    /** First time the user sees this fragment (in a pager: when its page is first selected). */
    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected VaryConfig tellMeVaryConfig() {
        return new VaryConfigBuilder().createVaryConfig();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<RM> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            try {
                viewModel = viewModelClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + viewModelClass.getName(), e);
            }
            viewModel.onCreate(getArguments(), savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(tellMeLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        View target = getStatusTargetView();
        if (target != null) {
            varyViewHelper = new VaryViewHelper(target, tellMeVaryConfig(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryListener();
                }
            });
        }
        if (viewModel != null) {
            viewModel.onBindView((T) this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepare();
    }

    // Runs onFirstUserVisible once both the view exists and the fragment is visible to the user.
    private synchronized void prepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                prepare();
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            onUserInvisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
        varyViewHelper = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
            viewModel.onUnbindView();
        }
    }

    public RM getViewModel() {
        return viewModel;
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** A tap on the error view (when the VaryConfig sets no listener): back to the data view; subclasses reload. */
    protected void onRetryListener() {
        showDataView();
    }

    public void showDataView() {
        if (varyViewHelper != null) {
            varyViewHelper.showDataView();
        }
    }

    public void showEmptyView() {
        if (varyViewHelper != null) {
            varyViewHelper.showEmptyView("暂无数据");
        }
    }

    public void showErrorView() {
        if (varyViewHelper != null) {
            varyViewHelper.showErrorView();
        }
    }
}
