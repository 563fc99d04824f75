/*
 * Callback that receives the dialog and the confirmed time in epoch milliseconds.
 */
package com.jalvidor.common.view.widget.pickerview.listener;

import com.jalvidor.common.view.widget.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
