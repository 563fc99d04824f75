/*
 * Connects BEvaluateActivity's view fields to the views of its layout and detaches them again.
 * bind looks up each id in source through the Finder, casts the found view to the field's declared
 * type and stores it on the target. Only the submit button also gets a click listener, which calls
 * target.onClick(). unbind sets every field that bind assigned back to null, so adding a bound
 * field means extending both methods. The quoted description strings are the text ButterKnife puts
 * in its error when a lookup or cast fails.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sinmon.flowtaglayout.FlowTagLayout;
import com.jalvidor.common.view.widget.MyRatingBar;
import com.jalvidor.user.R;

/**
 * The type parameter lets one binder fill BEvaluateActivity or any subclass, because it only
 * touches fields declared on BEvaluateActivity.
 */
public class BEvaluateActivity$$ViewBinder<T extends BEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; through ButterKnife.bind(this) it is the
   * activity itself. findRequiredView throws with the description text when the id is missing,
   * rather than leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The only view used for both a field and a click method; the listener goes on the found view
    // itself, before and independent of the cast.
    view = finder.findRequiredView(source, R.id.evaluateSubmit, "field 'evaluateSubmit' and method 'onClick'");
    target.evaluateSubmit = finder.castView(view, R.id.evaluateSubmit, "field 'evaluateSubmit'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, which
    // limits rapid repeat taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no parameters.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.PublisherTV, "field 'PublisherTV'");
    // Casting can fail as well: if the view under this id is not of the field's type, castView
    // throws with the field description.
    target.PublisherTV = finder.castView(view, R.id.PublisherTV, "field 'PublisherTV'");
    view = finder.findRequiredView(source, R.id.ratingOwner, "field 'ratingOwner'");
    target.ratingOwner = finder.castView(view, R.id.ratingOwner, "field 'ratingOwner'");
    view = finder.findRequiredView(source, R.id.flowOwner, "field 'flowOwner'");
    target.flowOwner = finder.castView(view, R.id.flowOwner, "field 'flowOwner'");
    view = finder.findRequiredView(source, R.id.evaluateOwner, "field 'evaluateOwner'");
    target.evaluateOwner = finder.castView(view, R.id.evaluateOwner, "field 'evaluateOwner'");
    view = finder.findRequiredView(source, R.id.ownerLayout, "field 'ownerLayout'");
    target.ownerLayout = finder.castView(view, R.id.ownerLayout, "field 'ownerLayout'");
    view = finder.findRequiredView(source, R.id.llsend, "field 'llsend'");
    target.llsend = finder.castView(view, R.id.llsend, "field 'llsend'");
    view = finder.findRequiredView(source, R.id.sendIv, "field 'sendIv'");
    target.sendIv = finder.castView(view, R.id.sendIv, "field 'sendIv'");
    view = finder.findRequiredView(source, R.id.driverIv, "field 'driverIv'");
    target.driverIv = finder.castView(view, R.id.driverIv, "field 'driverIv'");
    view = finder.findRequiredView(source, R.id.driverTv, "field 'driverTv'");
    target.driverTv = finder.castView(view, R.id.driverTv, "field 'driverTv'");
    view = finder.findRequiredView(source, R.id.ratingDriver, "field 'ratingDriver'");
    target.ratingDriver = finder.castView(view, R.id.ratingDriver, "field 'ratingDriver'");
    view = finder.findRequiredView(source, R.id.flowDriver, "field 'flowDriver'");
    target.flowDriver = finder.castView(view, R.id.flowDriver, "field 'flowDriver'");
    view = finder.findRequiredView(source, R.id.evaluateDriver, "field 'evaluateDriver'");
    target.evaluateDriver = finder.castView(view, R.id.evaluateDriver, "field 'evaluateDriver'");
    view = finder.findRequiredView(source, R.id.driverLayout, "field 'driverLayout'");
    target.driverLayout = finder.castView(view, R.id.driverLayout, "field 'driverLayout'");
    view = finder.findRequiredView(source, R.id.tvType1, "field 'tvType1'");
    target.tvType1 = finder.castView(view, R.id.tvType1, "field 'tvType1'");
    view = finder.findRequiredView(source, R.id.tvType2, "field 'tvType2'");
    target.tvType2 = finder.castView(view, R.id.tvType2, "field 'tvType2'");
    // The layout id ll_driver differs from the field name llDriver; the R.id uses the layout name,
    // the description uses the field name.
    view = finder.findRequiredView(source, R.id.ll_driver, "field 'llDriver'");
    target.llDriver = finder.castView(view, R.id.ll_driver, "field 'llDriver'");
    view = finder.findRequiredView(source, R.id.tvLimit1, "field 'tvLimit1'");
    target.tvLimit1 = finder.castView(view, R.id.tvLimit1, "field 'tvLimit1'");
    view = finder.findRequiredView(source, R.id.tvLimit2, "field 'tvLimit2'");
    target.tvLimit2 = finder.castView(view, R.id.tvLimit2, "field 'tvLimit2'");
    view = finder.findRequiredView(source, R.id.agentIv, "field 'agentIv'");
    target.agentIv = finder.castView(view, R.id.agentIv, "field 'agentIv'");
    view = finder.findRequiredView(source, R.id.agentTV, "field 'agentTV'");
    target.agentTV = finder.castView(view, R.id.agentTV, "field 'agentTV'");
    view = finder.findRequiredView(source, R.id.agentType, "field 'agentType'");
    target.agentType = finder.castView(view, R.id.agentType, "field 'agentType'");
    view = finder.findRequiredView(source, R.id.ratingAgent, "field 'ratingAgent'");
    target.ratingAgent = finder.castView(view, R.id.ratingAgent, "field 'ratingAgent'");
    view = finder.findRequiredView(source, R.id.flowAgent, "field 'flowAgent'");
    target.flowAgent = finder.castView(view, R.id.flowAgent, "field 'flowAgent'");
    view = finder.findRequiredView(source, R.id.evaluateAgent, "field 'evaluateAgent'");
    target.evaluateAgent = finder.castView(view, R.id.evaluateAgent, "field 'evaluateAgent'");
    view = finder.findRequiredView(source, R.id.tvLimit3, "field 'tvLimit3'");
    target.tvLimit3 = finder.castView(view, R.id.tvLimit3, "field 'tvLimit3'");
    view = finder.findRequiredView(source, R.id.agentLayout, "field 'agentLayout'");
    target.agentLayout = finder.castView(view, R.id.agentLayout, "field 'agentLayout'");
    view = finder.findRequiredView(source, R.id.llAgent, "field 'llAgent'");
    target.llAgent = finder.castView(view, R.id.llAgent, "field 'llAgent'");
  }

  /**
   * Nulling the fields drops the activity's references to the views; any code that touches these
   * fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.evaluateSubmit = null;
    target.PublisherTV = null;
    target.ratingOwner = null;
    target.flowOwner = null;
    target.evaluateOwner = null;
    target.ownerLayout = null;
    target.llsend = null;
    target.sendIv = null;
    target.driverIv = null;
    target.driverTv = null;
    target.ratingDriver = null;
    target.flowDriver = null;
    target.evaluateDriver = null;
    target.driverLayout = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.llDriver = null;
    target.tvLimit1 = null;
    target.tvLimit2 = null;
    target.agentIv = null;
    target.agentTV = null;
    target.agentType = null;
    target.ratingAgent = null;
    target.flowAgent = null;
    target.evaluateAgent = null;
    target.tvLimit3 = null;
    target.agentLayout = null;
    target.llAgent = null;
  }
}
