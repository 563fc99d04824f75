// Replacement for the com.angrybirds2017 baselib library: finds and sets the views of one list row.
package com.angrybirds2017.baselib.adapter.core;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderHelper implements View.OnClickListener {
    private final SparseArray<View> views = new SparseArray<>();
    private final ViewGroup parent;
    private final View convertView;
    RecyclerView.ViewHolder recyclerViewHolder;
    int position;
    OnItemChildClickListener onItemChildClickListener;

    public ViewHolderHelper(ViewGroup parent, View convertView) {
        this.parent = parent;
        this.convertView = convertView;
    }

    public int getPosition() {
        return recyclerViewHolder != null ? recyclerViewHolder.getAdapterPosition() : position;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ImageView getIamgeView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public ViewHolderHelper setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(convertView.getResources().getColor(colorRes));
        return this;
    }

    public ViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolderHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolderHelper setBackgroundColorRes(int viewId, int colorRes) {
        getView(viewId).setBackgroundColor(convertView.getResources().getColor(colorRes));
        return this;
    }

    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(parent, v, getPosition());
        }
    }
}
