/*
 * Connects the vehicle-verification screen's fields to the views in the layout. bind looks up
 * every required view by id in source, casts it to the field's type and stores it on target; four
 * of those views also get click listeners that call target.onClick. unbind clears the same ten
 * fields, so it should run after bind and once the target is done with its views.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.common.view.widget.ApproveStatusView;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.common.view.widget.PhotoView;
import com.jalvidor.user.R;

/**
 * The type parameter is bounded by the activity, so target can be given directly to the activity's
 * package-visible fields and its onClick method.
 */
public class GVerifyVehicleActivity$$ViewBinder<T extends GVerifyVehicleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error built from the description string if the id is
        // missing from source; castView does the same if the view has the wrong type. A layout
        // that lacks one of these ids fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.btnVerifySubmit, "field 'btnVerifySubmit' and method 'onClick'");
        target.btnVerifySubmit = finder.castView(view, R.id.btnVerifySubmit, "field 'btnVerifySubmit'");
        // DebouncingOnClickListener drops repeat taps that come before the first one is handled,
        // so a fast double tap on submit does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onClick'");
        target.tvCall = finder.castView(view, R.id.tvCall, "field 'tvCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views with no click handling are found and cast in one expression and need no local
        // variable.
        target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.tv1AddBc = finder.castView(finder.findRequiredView(source, R.id.tv1_add_bc, "field 'tv1AddBc'"), R.id.tv1_add_bc, "field 'tv1AddBc'");
        view = finder.findRequiredView(source, R.id.item_plate_no, "field 'item_plate_no' and method 'onClick'");
        target.item_plate_no = finder.castView(view, R.id.item_plate_no, "field 'item_plate_no'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
        target.photo_verify_vehicle_lic = finder.castView(finder.findRequiredView(source, R.id.photo_verify_vehicle_lic, "field 'photo_verify_vehicle_lic'"), R.id.photo_verify_vehicle_lic, "field 'photo_verify_vehicle_lic'");
        target.photo_verify_car_head_photo = finder.castView(finder.findRequiredView(source, R.id.photo_verify_car_head_photo, "field 'photo_verify_car_head_photo'"), R.id.photo_verify_car_head_photo, "field 'photo_verify_car_head_photo'");
        // This view is the fourth and last one wired to onClick, along with submit, call and plate
        // number; the activity's switch on view id must have a case for each of them.
        view = finder.findRequiredView(source, R.id.verify_verify_info, "field 'verify_verify_info' and method 'onClick'");
        target.verify_verify_info = finder.castView(view, R.id.verify_verify_info, "field 'verify_verify_info'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.statusView = finder.castView(finder.findRequiredView(source, R.id.statusView, "field 'statusView'"), R.id.statusView, "field 'statusView'");
    }

    /**
     * Nulls every field that bind assigned, so the activity keeps no references to the views after
     * unbinding; the listeners set on the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.btnVerifySubmit = null;
        target.tvCall = null;
        target.llBottom = null;
        target.tv1AddBc = null;
        target.item_plate_no = null;
        target.tvTip = null;
        target.photo_verify_vehicle_lic = null;
        target.photo_verify_car_head_photo = null;
        target.verify_verify_info = null;
        target.statusView = null;
    }
}
