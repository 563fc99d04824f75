// Replacement for the com.angrybirds2017 baselib library: the view model bound to one screen.
package com.angrybirds2017.baselib.mvvm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AbstractViewModel<T extends IView> {
    private T view;

    /** oldState holds the screen's extras (activity) or arguments (fragment); persistedState its saved state. */
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
    }

    public void onBindView(@NonNull T view) {
        this.view = view;
    }

    public void onUnbindView() {
        view = null;
    }

    public T getView() {
        return view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
