// Replacement for the com.angrybirds2017 http library: the outcome of one request.
package com.angrybirds2017.http;

import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.http.net.NetRequest;

public class ABNetEvent {
    public final ABNET_STATUS netStatus;
    /** The envelope's data, read into the request's declared type. */
    public final Object obj;
    /** The envelope's code; -1 when no answer came. */
    public int arg1;
    private final NetRequest what;
    private final String msg;

    public ABNetEvent(NetRequest what, ABNET_STATUS netStatus, String msg, Object obj) {
        this.what = what;
        this.netStatus = netStatus;
        this.msg = msg;
        this.obj = obj;
    }

    public boolean whatEqual(NetRequest request) {
        return what == request;
    }

    @SuppressWarnings("unchecked")
    public <T> T getNetResult() {
        return (T) obj;
    }

    public String getMsg() {
        return msg;
    }
}
