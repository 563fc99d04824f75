// Replacement for the com.angrybirds2017 baselib library: the event posted on the app's event bus, told apart by what.
package com.angrybirds2017.baselib.event;

public class ABEvent {
    public int what;

    public boolean whatEquals(int what) {
        return this.what == what;
    }
}
