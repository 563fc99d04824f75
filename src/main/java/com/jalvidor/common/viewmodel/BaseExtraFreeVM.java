package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.bean.BaseExtraFreeBean;
import com.jalvidor.common.view.activity.BaseExtraFressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The extra fees of an order, for all its goods or one; subclasses request them.
 */
public abstract class BaseExtraFreeVM<T extends BaseExtraFressActivity> extends AbstractViewModel<T> {
    /** The order classify of the driver, who receives the extra fees. */
    private static final int CLASSIFY_DRIVER = 3;

    /** PageSign.ACTION_REFRESH or ACTION_LOAD_MORE, under the goods the view picked. */
    public abstract void loadData(int action);

    /** Subclasses request the fees of the order, of one goods when goods_id is set. */
    public void extraLists(String order_id, String goods_id, int page) {
    }

    /** The rows to show: each fee with its amount, signed for the side that looks (classify). */
    protected List<FeeRow> getList(List<BaseExtraFreeBean> beans, int classify) {
        List<FeeRow> rows = new ArrayList<>();
        String sign = classify == CLASSIFY_DRIVER ? "+" : "-";
        for (BaseExtraFreeBean bean : beans) {
            rows.add(new FeeRow(bean.getName(), sign + String.format(Locale.CHINA, "%.2f", bean.getMoney())));
        }
        return rows;
    }

    public static class FeeRow {
        public final String name;
        public final String money;

        FeeRow(String name, String money) {
            this.name = name;
            this.money = money;
        }
    }
}
