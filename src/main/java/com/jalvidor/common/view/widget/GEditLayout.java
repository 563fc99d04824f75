/*
 * Builds a labelled single-line input row whose label, hint, input type and length limit come from
 * XML attributes. Focus changes and every text edit go to one OnGEditTextListener, together with
 * the integer given in setListener. This lets a screen share one listener across several rows and
 * tell them apart by that number. The listener and the number are read when each event fires, so
 * setListener may be called at any time after construction.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * 标题加输入框的一行，焦点变化和每次输入都回调给监听者，附带设置时给的编号。
 */
public class GEditLayout extends LinearLayout {
    private EditText editText;
    private OnGEditTextListener listener;
    private int id;

    public interface OnGEditTextListener {
        void onHasFocus(int id);

        void onLoseFocus(int id);

        /**
         * Called after every edit, with success true only when the trimmed text is non-empty;
         * result is that trimmed text, and editable holds the raw field contents.
         */
        void onFinish(boolean success, int id, CharSequence result, Editable editable);
    }

    public GEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GEditLayout);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(getResources().getColor(R.color.widget_text_dark));
        title.setText(a.getString(R.styleable.GEditLayout_title));
        addView(title);
        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setSingleLine();
        editText.setBackgroundDrawable(null);
        // Field text is aligned to the right end, opposite the label.
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setHint(a.getString(R.styleable.GEditLayout_hint));
        // Input type is applied only when the attribute is present; otherwise the field keeps its
        // default.
        if (a.hasValue(R.styleable.GEditLayout_android_inputType)) {
            editText.setInputType(a.getInt(R.styleable.GEditLayout_android_inputType, 0));
        }
        // A length filter is installed only for a positive maxLength, so zero or a missing
        // attribute leaves the field unlimited; setFilters replaces any filters already on the
        // field.
        int max = a.getInt(R.styleable.GEditLayout_android_maxLength, 0);
        if (max > 0) editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        a.recycle();
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes are ignored until a listener is set.
                if (listener == null) return;
                if (hasFocus) listener.onHasFocus(id);
                else listener.onLoseFocus(id);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // For example, typing "  ab " reports success true with result "ab", while a
                    // field of spaces reports false with an empty result.
                    String text = s.toString().trim();
                    listener.onFinish(!TextUtils.isEmpty(text), id, text, s);
                }
            }
        });
    }

    /**
     * Until this is called there are no callbacks, and the id reported later defaults to 0.
     */
    public void setListener(OnGEditTextListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    /**
     * Setting text in code runs the watcher too, so a listener that is already set gets onFinish
     * for it.
     */
    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    /**
     * Changes the inner field's focusability, both for keys and for touch; the row's own super
     * implementation is not called.
     */
    @Override
    public void setFocusable(boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }
}
