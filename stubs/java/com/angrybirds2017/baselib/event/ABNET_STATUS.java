// Replacement for the com.angrybirds2017 baselib library: the outcome of a network request.
package com.angrybirds2017.baselib.event;

public enum ABNET_STATUS {
    SUCCESS, FAIL, NO_MORE_DATA, TOKEN_VERIFY_FAILED, NET_ERROR
}
