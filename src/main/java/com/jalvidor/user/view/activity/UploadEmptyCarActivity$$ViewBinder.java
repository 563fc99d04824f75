/*
 * Wires UploadEmptyCarActivity's layout to its fields. For each id it finds the required view and
 * casts it into the matching target field. The two address views, the two time views and the
 * upload button also get a debouncing click listener that forwards to target.onClick. unbind nulls
 * the same eight fields. The ids and field names here must match the activity's @Bind and @OnClick
 * declarations, or binding fails or clicks are lost.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.user.R;

public class UploadEmptyCarActivity$$ViewBinder<T extends UploadEmptyCarActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id. The description string names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.tv_address_start, "field 'tvAddressStart' and method 'onClick'");
        target.tvAddressStart = (TextView) finder.castView(view, R.id.tv_address_start, "field 'tvAddressStart'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so one quick double tap cannot open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
        target.tvAddressEnd = (TextView) finder.castView(view, R.id.tv_address_end, "field 'tvAddressEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onClick'");
        target.tvTimeStart = (TextView) finder.castView(view, R.id.tv_time_start, "field 'tvTimeStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onClick'");
        target.tvTimeEnd = (TextView) finder.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three EditTexts get no listener; their text is only read when the upload button is
        // pressed.
        view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
        target.etWeight = (EditText) finder.castView(view, R.id.et_weight, "field 'etWeight'");
        view = finder.findRequiredView(source, R.id.et_volume, "field 'et_volume'");
        target.et_volume = (EditText) finder.castView(view, R.id.et_volume, "field 'et_volume'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
        target.btn_upload = (Button) finder.castView(view, R.id.btn_upload, "field 'btn_upload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvAddressStart = null;
        target.tvAddressEnd = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;
        target.etWeight = null;
        target.et_volume = null;
        target.etRemark = null;
        target.btn_upload = null;
    }
}
