// Replacement for the com.angrybirds2017 http library: the callback of a request, run on the main thread.
package com.angrybirds2017.http.net;

import com.angrybirds2017.http.ABNetEvent;

public interface OnABNetEventListener {
    void netRequestSuccess(ABNetEvent event);

    /** Returns true when the failure is handled; false lets the client show its message. */
    boolean netRequestFail(ABNetEvent event);
}
