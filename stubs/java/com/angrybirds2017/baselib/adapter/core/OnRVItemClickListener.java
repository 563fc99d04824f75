// Replacement for the com.angrybirds2017 baselib library: a tap on a list row.
package com.angrybirds2017.baselib.adapter.core;

import android.view.View;
import android.view.ViewGroup;

public interface OnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
