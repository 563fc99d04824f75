// Replacement for the com.angrybirds2017 dialoglib library: a dialog button's click.
package com.angrybirds2017.dialoglib.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
