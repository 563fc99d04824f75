// Replacement for the com.angrybirds2017 baselib library: a tap on a view inside a list row.
package com.angrybirds2017.baselib.adapter.core;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
