// Replacement for the com.angrybirds2017 baselib library: the app's event bus over greenrobot EventBus.
package com.angrybirds2017.baselib.event;

import org.greenrobot.eventbus.EventBus;

public enum ABEventBusManager {
    instance;

    public void registEvent(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unRegistEvent(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
