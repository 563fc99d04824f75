/*
 * Base fragment for the app's MVVM screens. Each time it starts, it asks the application's guide
 * helper to run for the concrete subclass. When token verification fails, it logs the user out
 * through the application object.
 */
package com.jalvidor.common.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.mvvm.base.BaseLibFragment;
import com.jalvidor.common.application.CommonApp;

import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<T extends IView, R extends AbstractViewModel<T>> extends BaseLibFragment<T, R> {
    private boolean registered = false;

    /**
     * Event-bus handler: a true value registers this fragment with the bus, and the flag is stored
     * either way.
     */
    @Subscribe
    public void setIsRegistYDEvent(boolean isRegistYDEvent) {
        this.registered = isRegistYDEvent;
        if(isRegistYDEvent) {
            ABEventBusManager.instance.registEvent(this);
        }
    }

    private static final int requestCode = 1006;

    /**
     * 存放计时器。
     */
    private Timer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every start and is keyed by the subclass's simple name, so each fragment class gets
     * its own guide.
     */
    protected void gotoGuide(){
        ((CommonApp)CommonApp.getInstance()).getGuideUtils().startUtils(getActivity(),getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();

        gotoGuide();
    }


    @Override
    public void tokenVerifyFailed() {
        ((CommonApp)CommonApp.getInstance()).logout(getActivity());
    }

}
