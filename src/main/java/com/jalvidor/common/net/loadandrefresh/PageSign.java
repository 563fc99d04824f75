package com.jalvidor.common.net.loadandrefresh;

/**
 * The paging of a list: action 0 refreshes (page 1), action 1 loads the next page.
 */
public class PageSign {

    public static final int ACTION_REFRESH = 0;
    public static final int ACTION_LOAD_MORE = 1;

    public int page = 1;
    public int action = ACTION_REFRESH;

    public void setAction(int action) {
        this.action = action;
        if (action == ACTION_LOAD_MORE) {
            page++;
        } else {
            page = 1;
        }
    }
}
