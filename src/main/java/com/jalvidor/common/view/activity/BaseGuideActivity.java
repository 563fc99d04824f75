/*
 * Pages through the guide images in a ViewPager and shows the enter button only on the last page.
 * initImageRes runs before anything reads imageRes, so a subclass can swap the images. The page
 * count, each page's picture and the last-page check all read that array.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseGuideVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * First-launch guide: one page per image; the last page's button enters the app.
 */
public abstract class BaseGuideActivity<VM extends BaseGuideVM<BaseGuideActivity>> extends BaseActivity<BaseGuideActivity, VM> {
    /** The guide images; initImageRes may replace them. */
    protected int[] imageRes = {R.mipmap.sa_guide_1, R.mipmap.sa_guide_2, R.mipmap.sa_guide_3};

    /**
     * Called first in initView, before the button state and the pager use imageRes.
     */
    protected abstract void initImageRes();

    protected abstract void readyGoMainActivity();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_guide;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initImageRes();
        final View enter = findViewById(R.id.btn_guide_enter);
        // With one image, page 0 is already the last and no page change follows, so the button
        // shows at once; an empty array also shows it. With more images the button stays hidden
        // until the last page.
        enter.setVisibility(imageRes.length > 1 ? View.GONE : View.VISIBLE);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGoMainActivity();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageRes.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page and removed again in destroyItem.
                ImageView image = new ImageView(BaseGuideActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(imageRes[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, with 3 images the button shows only at position 2 and hides when
                // paging back.
                enter.setVisibility(position == imageRes.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
