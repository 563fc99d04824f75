// Replacement for the com.angrybirds2017 baselib library: a RecyclerView adapter over a list of items, one layout a row, with an optional header row.
package com.angrybirds2017.baselib.adapter.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    protected final Context mContext;
    protected final RecyclerView mRecyclerView;
    private final int mItemLayoutId;
    protected List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private OnRVItemClickListener mOnRVItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public RecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
    }

    /** position is the item's index in the data list. */
    protected abstract void fillData(ViewHolderHelper helper, int position, T model);

    protected void setItemChildListener(ViewHolderHelper helper) {
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        final Holder holder = new Holder(itemView, new ViewHolderHelper(mRecyclerView, itemView));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null) {
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        setItemChildListener(holder.helper);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ViewHolderHelper helper = ((Holder) holder).helper;
            helper.onItemChildClickListener = mOnItemChildClickListener;
            int index = position - headerCount();
            fillData(helper, index, mDatas.get(index));
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(OnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addMoreDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewHolderHelper helper;

        Holder(View itemView, ViewHolderHelper helper) {
            super(itemView);
            this.helper = helper;
            helper.recyclerViewHolder = this;
        }
    }
}
