package com.jalvidor.common.viewmodel;

import android.view.View;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.view.activity.BaseOrderDetailActivity;

/**
 * One order of the driver. Subclasses load it and act on it; initState lays the screen out for
 * the order's state.
 */
public abstract class BaseOrderDetailVM<T extends BaseOrderDetailActivity> extends AbstractViewModel<T> {

    /**
     * Lays the screen out for status (10 quoted, 20 to arrange, 21 to take, 30 to leave, 40 to
     * sign, 50 waiting for the receipt, 60 receipt back, 90 and 100 cancelled). A lost bid
     * (tender_status -1 or 40 of a tender order) shows as lost whatever the status.
     */
    public void initState(int individual, int status, int last_status, int order_type, int user_type, int tender_flag, int tender_status) {
        T view = getView();
        boolean lost = tender_flag != 0 && (tender_status == -1 || tender_status == 40);
        view.setState(status, order_type, lost ? view.getString(R.string.sb_state_lost) : stateName(status, individual));
        int v = View.VISIBLE;
        int g = View.GONE;
        if (lost || status == 90 || status == 100) {
            view.loadLayoutCancel(lost, stateName(last_status, individual));
        } else if (status == 10) {
            view.loadLayoutQuote(tender_flag);
        } else if (status == 20 || status == 21) {
            view.loadLayoutAffirm(v, v, status == 21 ? v : g);
        } else if (status == 30 || status == 40) {
            view.loadLayoutShipment(g, status == 30 ? v : g, status == 30 ? v : g, status == 40 ? v : g);
        } else if (status == 50) {
            view.loadLayoutUnReceipt(g, g, v);
        } else if (status == 60) {
            view.loadLayoutReceipt(g, v, v);
        }
    }

    private String stateName(int status, int individual) {
        T view = getView();
        switch (status) {
            case 10:
                return view.getString(R.string.sb_state_10);
            case 20:
                return view.getString(R.string.sb_state_20);
            case 21:
                return view.getString(R.string.sb_state_21);
            case 30:
                return view.getString(R.string.sb_state_30);
            case 40:
                return view.getString(R.string.sb_state_40);
            case 50:
                return view.getString(individual == 0 ? R.string.sb_state_50 : R.string.sb_state_done);
            case 60:
                return view.getString(individual == 0 ? R.string.sb_state_60 : R.string.sb_state_done);
            case 90:
            case 100:
                return view.getString(R.string.sb_state_cancel);
            default:
                return "";
        }
    }
}
