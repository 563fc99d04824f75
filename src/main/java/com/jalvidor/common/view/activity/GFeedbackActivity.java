/*
 * Lets the user type feedback and send it. A TextWatcher keeps a counter label, in the form used
 * of MAX, in step with each edit. The submit button trims the text and hands it to
 * GFeedbackVM.submit, or shows a toast when nothing but blanks is left.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.GFeedbackVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Feedback: up to 200 characters of text, sent by the view model.
 */
public class GFeedbackActivity extends BaseActivity<GFeedbackActivity, GFeedbackVM> {
    /**
     * Shown as the upper figure in the counter label.
     */
    private static final int MAX = 200;
    private EditText etContent;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gfeedback;
    }

    @Override
    public Class<GFeedbackVM> getViewModelClass() {
        return GFeedbackVM.class;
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
        setTitle(R.string.sa_feedback);
        etContent = (EditText) findViewById(R.id.et_feedback);
        final TextView tvCount = (TextView) findViewById(R.id.tv_feedback_count);
        // The counter starts at 0 of 200 because the watcher only fires on changes, never for the
        // initial empty text.
        tvCount.setText(getString(R.string.sa_feedback_count, 0, MAX));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, spaces included, so "  hi " shows 5 of 200 while submit
                // would send "hi".
                tvCount.setText(getString(R.string.sa_feedback_count, s.length(), MAX));
            }
        });
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a text of only spaces counts as empty and is not sent.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showCustomMessage(R.string.sa_feedback_empty);
                } else {
                    getViewModel().submit(content);
                }
            }
        });
    }
}
