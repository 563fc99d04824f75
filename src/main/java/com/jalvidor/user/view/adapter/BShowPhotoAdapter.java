/*
 * Binds photo upload items into list-style item_photo cells. Every position except count - 1 loads
 * its item's URL, and the cell at count - 1 shows the add-photo image instead.
 */
package com.jalvidor.user.view.adapter;

import android.content.Context;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.AdapterViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.bean.UploadItemBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.user.R;

public class BShowPhotoAdapter extends AdapterViewAdapter<UploadItemBean.UriBean> {

    private Context context;
    /**
     * Set by the caller and not derived from the data; e.g. count 3 makes positions 0 and 1 photos
     * and position 2 the add cell.
     */
    private int count;

    public BShowPhotoAdapter(Context context,int count) {
        super(context, R.layout.item_photo);
        this.context = context;
        this.count = count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, UploadItemBean.UriBean item) {

        // The last position is the "add photo" cell
        if(position != (count -1))
        {
            NetCommon.imageLoader(context,item.getUrl(),helper.getIamgeView(R.id.ivPhoto),R.mipmap.icon_loading,R.mipmap.icon_loadfail);
            // Both image views get their visibility set on every bind, since a reused cell may
            // have been the add cell before.
            helper.setVisibility(R.id.ivAddPhoto,View.GONE);
            helper.setVisibility(R.id.ivPhoto,View.VISIBLE);
        }
        else
        {
            helper.setVisibility(R.id.ivAddPhoto,View.VISIBLE);
            helper.setVisibility(R.id.ivPhoto,View.GONE);
        }
    }


}
