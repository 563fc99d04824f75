// Replacement for the com.angrybirds2017 baselib library: an adapter for ListView / GridView over a list of items, one layout a row.
package com.angrybirds2017.baselib.adapter.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterViewAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    private final int mItemLayoutId;
    protected List<T> mDatas = new ArrayList<>();

    public AdapterViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    protected abstract void fillData(ViewHolderHelper helper, int position, T model);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            convertView.setTag(new ViewHolderHelper(parent, convertView));
        }
        ViewHolderHelper helper = (ViewHolderHelper) convertView.getTag();
        helper.position = position;
        fillData(helper, position, getItem(position));
        return convertView;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }
}
