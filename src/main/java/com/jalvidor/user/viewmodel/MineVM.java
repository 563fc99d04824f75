/*
 * Loads the "mine" page on each bind. It reads the cached user, fetches account info and passes
 * both to the fragment.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.fragment.MineFragment;

public class MineVM extends AbstractViewModel<MineFragment> {

    /**
     * Public, so other classes can read the last fetched info and user directly.
     */
    public MineInfoBean mineInfoBean;
    public User user;

    @Override
    public void onBindView(@NonNull MineFragment view) {
        super.onBindView(view);
        request();
    }

    public void request() {
         user = (User) DataCache.getSerializableDirect("USER_INFO");
        Net.get().myInfo().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                mineInfoBean = event.getNetResult();
                // When real-name certification equals NET_CERT_OK, the cached user's username is
                // replaced by the real name and written back to the cache. A null user skips this
                // step and gives the view a null invite QR.
                if (mineInfoBean.getCert_realname()==MineInfoBean.NET_CERT_OK&&user!=null){
                    user.setUsername(mineInfoBean.getRealname());
                    DataCache.save("USER_INFO", user);
                }
                getView().refreshView(mineInfoBean, user == null ? null : user.getInvite_qr());
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // Only TOKEN_VERIFY_FAILED returns true.
                return event.netStatus == ABNET_STATUS.TOKEN_VERIFY_FAILED;
            }
        });
    }
}
