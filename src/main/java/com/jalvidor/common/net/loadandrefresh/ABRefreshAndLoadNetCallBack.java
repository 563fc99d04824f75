package com.jalvidor.common.net.loadandrefresh;

import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.R;
import com.jalvidor.common.application.CommonApp;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The answer to one page of a list, sorted by the PageSign's action: a refresh with rows goes to
 * refreshOkCallback, a refresh without rows to emptyCallback, a further page to loadMoreOkCallback.
 * A further page that is empty or fails takes the page count back, so the next try asks again.
 */
public abstract class ABRefreshAndLoadNetCallBack<T> implements OnABNetEventListener {

    private final PageSign pageSign;

    public ABRefreshAndLoadNetCallBack(PageSign pageSign) {
        this.pageSign = pageSign;
    }

    public abstract void refreshOkCallback(CommonList<T> list);

    public abstract void loadMoreOkCallback(CommonList<T> list);

    /**
     * Returns true when the empty list is handled; false lets the client show its message.
     */
    public abstract boolean emptyCallback(ABNetEvent event);

    public abstract boolean requestFail(ABNetEvent event);

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        CommonList<T> list = event.getNetResult();
        boolean more = pageSign.action == PageSign.ACTION_LOAD_MORE;
        if (list == null || list.getList() == null || list.getList().isEmpty()) {
            if (more) noMorePage();
            else emptyCallback(event);
        } else if (more) {
            loadMoreOkCallback(list);
        } else {
            refreshOkCallback(list);
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        boolean more = pageSign.action == PageSign.ACTION_LOAD_MORE;
        if (event.netStatus == ABNET_STATUS.NO_MORE_DATA) {
            if (!more) return emptyCallback(event);
            noMorePage();
            return true;
        }
        if (more) pageSign.page--;
        return requestFail(event);
    }

    /**
     * Hands the view an empty page, so that it closes its loading footer.
     */
    private void noMorePage() {
        pageSign.page--;
        ToastUtils.showCustomMessage(CommonApp.getInstance().getString(R.string.common_no_more_data));
        CommonList<T> none = new CommonList<>();
        none.list = new ArrayList<>();
        loadMoreOkCallback(none);
    }
}
