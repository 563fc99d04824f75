/*
 * Shows a list of photo URLs full size in a ViewPager, starting at the page given in the extras.
 * The screen title comes from a matching title list or is an index such as 3 of 5. When deletion
 * is allowed, a right-hand title action asks for confirmation, then asks the server to delete the
 * current photo. On success it posts an ABEvent whose what is the caller's code, drops the photo
 * locally and rebuilds the pages. The position field is shared by the page listener, the title and
 * the delete request.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.R;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size photos (PHOTO_LIST, with PHOTO_TITLE_LIST as titles) paged from "position". With
 * "delphoto", the photo shown can be removed from the order ("order_id", "good_id"; "type" 2 for
 * receipts, else bills); the screen then posts the event "code".
 */
public class ShowBigPhotoActivity extends BaseActivity<ShowBigPhotoActivity, AbstractViewModel<ShowBigPhotoActivity>> {
    /** Key of the kind of photos shown. */
    public static final String ORDERCLASSIFY = "ORDERCLASSIFY";
    /**
     * This screen's own list of photo URLs. Deletions remove from it, and the adapter reads its
     * size and entries each time it is asked.
     */
    private List<String> photos = new ArrayList<>();
    private List<String> titles;
    /**
     * Index of the page on screen. It is updated on each page change and clamped after a deletion.
     */
    private int position;
    private boolean canDelete;
    private int type;
    private String orderId;
    private String goodId;
    private int code;
    private ViewPager pager;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_show_big_photo;
    }

    @Override
    public Class<AbstractViewModel<ShowBigPhotoActivity>> getViewModelClass() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Copied into a new ArrayList so that removing a deleted photo changes only this screen's
        // list, not the one passed in the extras.
        photos = new ArrayList<>((List<String>) extras.getSerializable("PHOTO_LIST"));
        titles = (List<String>) extras.getSerializable("PHOTO_TITLE_LIST");
        position = extras.getInt("position");
        canDelete = extras.getBoolean("delphoto");
        // Defaults to 1 when absent. The value is sent with the delete request, which uses 2 for
        // receipts and otherwise bills.
        type = extras.getInt("type", 1);
        orderId = extras.getString("order_id");
        goodId = extras.getString("good_id");
        code = extras.getInt("code");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (canDelete) {
            // The delete action is added only when the caller passed delphoto as true.
            setRightRes(getString(R.string.sa_delete), 0, 0);
        }
        pager = (ViewPager) findViewById(R.id.vp_big_photo);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(ShowBigPhotoActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page gets a fresh ImageView loaded from the URL at that index, with a
                // loading placeholder and a failure image.
                NetCommon.imageLoader(ShowBigPhotoActivity.this, photos.get(index), image, R.mipmap.icon_loading, R.mipmap.icon_loadfail);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page,
                // so after a deletion no page keeps showing the removed photo.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                showTitle();
            }
        });
        // showTitle is also called directly because selecting the page that is already current,
        // such as 0, does not fire onPageSelected.
        pager.setCurrentItem(position);
        showTitle();
    }

    private void showTitle() {
        // The title list is used only when present and long enough for the position. Otherwise the
        // index string gets position+1 and the count, e.g. position 2 of 5 photos gives 3 and 5.
        setTitle(titles != null && position < titles.size() ? titles.get(position)
                : getString(R.string.sa_photo_index, position + 1, photos.size()));
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // The first listener only dismisses the dialog. The second dismisses it and then starts
        // the deletion.
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(this, getString(R.string.sa_delete_photo));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                deletePhoto();
            }
        });
        dialog.show();
    }

    private void deletePhoto() {
        // Deletes the photo at the current position, identified by order id, goods id, type and
        // its URL, while a progress indicator shows.
        NetCommon.get().delpic(orderId, goodId, type, photos.get(position)).showProgress(this).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                ABEvent changed = new ABEvent();
                changed.what = code;
                // The event goes out before the local list changes, so listeners keyed on code
                // hear of the deletion even when this screen then closes.
                ABEventBusManager.instance.post(changed);
                photos.remove(position);
                // Removing the last photo closes the screen, since there is nothing left to page.
                if (photos.isEmpty()) {
                    finish();
                    return;
                }
                // Clamps to the new last index, e.g. deleting index 2 of 3 photos leaves 2 photos,
                // so position becomes 1.
                position = Math.min(position, photos.size() - 1);
                pager.getAdapter().notifyDataSetChanged();
                showTitle();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
