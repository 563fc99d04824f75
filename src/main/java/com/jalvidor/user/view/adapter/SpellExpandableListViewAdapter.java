/*
 * Backs an expandable list whose groups are the names in groupNames and whose children are the
 * BSpellOrderUploadBean lists stored under those names in childDataMap. Group rows show the name
 * and an arrow image that follows the expansion state. Child rows show a title, an upload icon, a
 * detail icon and, when the item has URLs, a photo block with the count and a thumbnail of the
 * last URL. Clicks on those three controls go to the OnPtoListenerClick callback with the row's
 * group and child positions. The map and list are kept by reference, so the view only sees changes
 * to them after it is told to refresh.
 */
package com.jalvidor.user.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvidor.common.authority.AuthorityImageView;
import com.jalvidor.common.authority.AuthorityRelativeLayout;
import com.jalvidor.common.bean.UploadItemBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.BSpellOrderUploadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpellExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * These empty collections are replaced in the constructor; the constructor's arguments become
     * the data.
     */
    private Map<String, List<BSpellOrderUploadBean>> childDataMap = new HashMap<>();
    private List<String> groupNames = new ArrayList<>();
    private Context context;
    private OnPtoListenerClick listener;
    int groupPosition;
    int childPosition;
    /**
     * The order of groupNames fixes group positions, and every name in it must be a key in
     * childDataMap, or the lookups below get null and throw on size() or get().
     */
    public SpellExpandableListViewAdapter(Context context, Map<String, List<BSpellOrderUploadBean>> childDataMap, List<String> groupNames, OnPtoListenerClick listener) {
        this.context = context;
        this.childDataMap = childDataMap;
        this.groupNames = groupNames;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // The count comes from the map, not the name list, so the two must hold the same number of
        // entries; with three keys but two names, binding group 2 would throw
        // IndexOutOfBoundsException in groupNames.get.
        return childDataMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childDataMap.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's child list, not its name.
        return childDataMap.get(groupNames.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childDataMap.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so child ids repeat across groups; hasStableIds returning false
        // tells the list not to rely on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View converView, ViewGroup viewGroup) {
        // A layout is inflated only when there is no recycled view to reuse.
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.parent_item, null);
        }
        TextView groupNameView = (TextView) converView.findViewById(R.id.tv_group_name);
        ImageView arrowView = (ImageView) converView.findViewById(R.id.iv_arrow);
        // The arrow is set on every bind because a recycled view may still show the image for the
        // other state.
        if (isExpanded) {
            arrowView.setImageResource(R.mipmap.icon_affrim_down);
        } else {
            arrowView.setImageResource(R.mipmap.icon_addrim_up);
        }
        groupNameView.setText(groupNames.get(groupPosition));
        return converView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // These fields keep the positions of the latest bind; the click handlers below read the
        // final parameters instead.
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spell_receipt, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.defaultPtoView = (AuthorityImageView) convertView.findViewById(R.id.ivDefaultPto);
            holder.detailImageView = (ImageView) convertView.findViewById(R.id.ivDetail);
            holder.ptoImageView = (ImageView) convertView.findViewById(R.id.ivPto);
            holder.alreadyPtoLayout = (AuthorityRelativeLayout) convertView.findViewById(R.id.rlAlreadyPto);
            holder.numView = (TextView) convertView.findViewById(R.id.tvNum);
            holder.bottomLine = convertView.findViewById(R.id.bottomLine);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The upload icon and the photo block each get an authority setting built from the ORDER
        // integer resource and their own fixed flag value, repeated on every bind.
        holder.defaultPtoView.setAuth(context.getResources().getInteger(R.integer.ORDER), 1048576L, null);
        holder.alreadyPtoLayout.setAuth(context.getResources().getInteger(R.integer.ORDER), 2097152L, null);
        List<UploadItemBean.UriBean> urls = childDataMap.get(groupNames.get(groupPosition)).get(childPosition).getUrl();
        // The upload icon is reset on every bind so a recycled row starts from the same picture.
        holder.defaultPtoView.setImageResource(R.mipmap.icon_upload);
        // With three URLs, for example, the count reads "3" and the thumbnail loads urls.get(2),
        // the last one.
        if (urls != null && urls.size() > 0) {
            holder.numView.setVisibility(View.VISIBLE);

            holder.alreadyPtoLayout.setVisibility(View.VISIBLE);
            NetCommon.imageLoader(context, urls.get(urls.size() - 1).getUrl(), holder.ptoImageView,R.mipmap.icon_loading,R.mipmap.icon_loadfail);

            holder.numView.setText(urls.size() + "");
        } else {

            // Without URLs only the photo block is hidden.
            holder.alreadyPtoLayout.setVisibility(View.GONE);
        }
        // Upload and detail icons are made visible again on every bind, whatever a recycled view
        // last had.
        holder.defaultPtoView.setVisibility(View.VISIBLE);
        holder.detailImageView.setVisibility(View.VISIBLE);
        holder.titleView.setText(childDataMap.get(groupNames.get(groupPosition)).get(childPosition).getTitle());

        // Each listener captures the final groupPosition and childPosition of this bind and
        // replaces the one from any earlier bind of a recycled view, so a click reports the row
        // currently shown. listener is used without a null check, so the constructor must receive
        // one.
        holder.defaultPtoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(groupPosition, childPosition);
            }
        });
        holder.alreadyPtoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowPhoto(groupPosition, childPosition);
            }
        });

        holder.detailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowDetail(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    /**
     * Returning true lets a child row itself be selected and clicked, besides its inner controls.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views found once when a child layout is inflated, then stored as the view's tag and reused
     * on later binds.
     */
    class ChildViewHolder {
        public ImageView detailImageView;
        public TextView titleView;
        public AuthorityImageView defaultPtoView;
        public AuthorityRelativeLayout alreadyPtoLayout;
        public ImageView ptoImageView;
        public TextView numView;
        public View bottomLine;
    }

    class GroupViewHolder {
        public TextView groupNameView;
        public ImageView arrowView;
    }

    /**
     * onItemClick comes from the upload icon, onShowPhoto from the photo block and onShowDetail
     * from the detail icon, each with the bound row's positions.
     */
    public interface OnPtoListenerClick {
        void onItemClick(int groupPosition, int childPosition);

        void onShowPhoto(int groupPosition, int childPosition);

        void onShowDetail(int groupPosition, int childPostion);
    }

}
