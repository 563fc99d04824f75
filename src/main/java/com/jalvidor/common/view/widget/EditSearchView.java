/*
 * Builds a search bar in code: a box holding an icon, a single-line field and a clear button,
 * followed by a cancel label. Each text change first updates the clear button's visibility and
 * then reaches the optional EditSearchListener. The keyboard's search action is forwarded to the
 * optional OnSearchEditorActionListener. Both listeners are read when each event fires, so they
 * can be set or replaced after construction.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * 搜索框：图标、输入框、清空按钮，右侧“取消”区（ll2）；输入变化和键盘搜索键都回调。
 */
public class EditSearchView extends LinearLayout {
    private EditText editText;
    private ImageView clear;
    /**
     * Cancel label at the right end, outside the box; setLL2Gone hides it.
     */
    private TextView ll2;
    private EditSearchListener searchListener;
    private OnSearchEditorActionListener actionListener;

    public interface EditSearchListener {
        /**
         * Receives whether the field is non-empty after each change, the same flag that shows or
         * hides the clear button.
         */
        void onTextChanged(boolean isVisilable);

        /**
         * Receives the full untrimmed text after each change; getEditText gives the trimmed value.
         */
        void afterTextChanged(String s);
    }

    public interface OnSearchEditorActionListener {
        boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent);
    }

    public EditSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10 dp in pixels, truncated; the icon and the clear button are sized at twice this, 20 dp
        // square.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout ll1 = new LinearLayout(context);
        ll1.setGravity(Gravity.CENTER_VERTICAL);
        ll1.setBackgroundResource(R.drawable.widget_search_bg);
        ll1.setPadding(pad, 0, pad, 0);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.widget_search);
        ll1.addView(icon, new LayoutParams(pad * 2, pad * 2));
        editText = new EditText(context);
        // Removes the field's own background so the box drawable is the only one shown.
        editText.setBackgroundDrawable(null);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Makes the keyboard show a search key; pressing it arrives in the editor-action listener
        // below.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The hint comes from the EditSearchView_hint attribute, and the TypedArray is recycled as
        // soon as it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditSearchView);
        editText.setHint(a.getString(R.styleable.EditSearchView_hint));
        a.recycle();
        // Width 0 with weight 1 lets the field take all the space left between the icon and the
        // clear button.
        ll1.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clear = new ImageView(context);
        clear.setImageResource(R.drawable.widget_clear);
        // Hidden until the field has text; onTextChanged below keeps it in step.
        clear.setVisibility(GONE);
        ll1.addView(clear, new LayoutParams(pad * 2, pad * 2));
        addView(ll1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ll2 = new TextView(context);
        ll2.setText(R.string.widget_cancel);
        ll2.setPadding(pad, 0, 0, 0);
        addView(ll2);
        // Both the clear button and the cancel label only empty the field; that change then hides
        // the clear button and notifies the listener with false and an empty string.
        OnClickListener clearText = new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        };
        clear.setOnClickListener(clearText);
        ll2.setOnClickListener(clearText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean visible = s.length() > 0;
                clear.setVisibility(visible ? VISIBLE : GONE);
                if (searchListener != null) searchListener.onTextChanged(visible);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener != null) searchListener.afterTextChanged(s.toString());
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With no listener this returns false, which leaves the keyboard action to default
                // handling.
                return actionListener != null && actionListener.onEditorAction(v, actionId, event);
            }
        });
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setLL2Gone() {
        ll2.setVisibility(GONE);
    }

    /**
     * Trims surrounding whitespace, so a field holding only spaces yields an empty string.
     */
    public String getEditText() {
        return editText.getText().toString().trim();
    }

    public void setEditSearchTextListener(EditSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnSearchEditorActionListener(OnSearchEditorActionListener listener) {
        this.actionListener = listener;
    }
}
