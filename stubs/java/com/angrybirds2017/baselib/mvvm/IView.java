// Replacement for the com.angrybirds2017 baselib library: what a screen offers its view model and the HTTP client.
package com.angrybirds2017.baselib.mvvm;

public interface IView {
    void showProgress();

    void dismissProgress();

    void tokenVerifyFailed();
}
