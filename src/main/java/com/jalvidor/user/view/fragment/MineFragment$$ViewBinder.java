/*
 * Wires the MineFragment layout to the fragment: bind looks up each view by id in source through
 * the finder, casts it into the matching target field, and attaches a debouncing click listener
 * that forwards to target.onClick, which then branches on the view's id. Twelve views get fields
 * and fourteen get listeners. Four ids (ll_oilcard, tv_client_num_title, cci_my_qr_code,
 * cci_my_invite_prize) get only a listener, while tv_img_edit and ll_root get only a field. unbind
 * clears just the twelve fields and leaves the listeners on the views.
 */
package com.jalvidor.user.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.user.R;

/**
 * Typed on T extends MineFragment so it can assign MineFragment's package-private fields directly,
 * which only works while both classes stay in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so every listener block must follow the
    // findRequiredView call for its own id; moving a block would attach the listener to the
    // previous view.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error, so a layout missing iv_icon stops binding here.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // double tap opens one screen rather than two; every listener forwards the same v and onClick
    // picks the branch from v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field only, with no listener, so taps on tv_img_edit never reach onClick.
    target.tv_img_edit = finder.castView(finder.findRequiredView(source, R.id.tv_img_edit, "field 'tv_img_edit'"), R.id.tv_img_edit, "field 'tv_img_edit'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_title, "field 'tv_money_title' and method 'onClick'");
    target.tv_money_title = finder.castView(view, R.id.tv_money_title, "field 'tv_money_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_oil_num, "field 'tvOilCardNum' and method 'onClick'");
    target.tvOilCardNum = finder.castView(view, R.id.tv_oil_num, "field 'tvOilCardNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cci_mine_approve, "field 'cciMineApprove' and method 'onClick'");
    target.cciMineApprove = finder.castView(view, R.id.cci_mine_approve, "field 'cciMineApprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.itv_client, "field 'itvClient' and method 'onClick'");
    target.itvClient = finder.castView(view, R.id.itv_client, "field 'itvClient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cci_mine_assure, "field 'cciMineAssure' and method 'onClick'");
    target.cciMineAssure = finder.castView(view, R.id.cci_mine_assure, "field 'cciMineAssure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cci_mine_tool, "field 'cciMineTool' and method 'onClick'");
    target.cciMineTool = finder.castView(view, R.id.cci_mine_tool, "field 'cciMineTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cci_mine_setting, "field 'cciMineSetting' and method 'onClick'");
    target.cciMineSetting = finder.castView(view, R.id.cci_mine_setting, "field 'cciMineSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.itv_my_points, "field 'itvMyPoints' and method 'onClick'");
    target.itvMyPoints = finder.castView(view, R.id.itv_my_points, "field 'itvMyPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_root is bound only as a field; MineFragment passes it as the anchor view for the QR
    // pop-up window.
    target.ll_root = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
    // From here on, views are bound for clicks alone, and no field is set on the target.
    view = finder.findRequiredView(source, R.id.ll_oilcard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client_num_title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cci_my_qr_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cci_my_invite_prize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same twelve fields that bind set; after this call the fragment must not touch
    // these views or it hits a NullPointerException.
    target.ivIcon = null;
    target.tv_img_edit = null;
    target.tvMoney = null;
    target.tv_money_title = null;
    target.tvOilCardNum = null;
    target.cciMineApprove = null;
    target.itvClient = null;
    target.cciMineAssure = null;
    target.cciMineTool = null;
    target.cciMineSetting = null;
    target.itvMyPoints = null;
    target.ll_root = null;
  }
}
