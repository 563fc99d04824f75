/*
 * Base activity for the app's MVVM screens that adds a shared toolbar and status-bar setup on top
 * of BaseLibActivity. onCreate requests content transitions before the parent runs, registers the
 * activity with ABEventBusManager, and makes the status bar translucent with a transparent tint;
 * onDestroy unregisters it. setContentView inflates the layout and then binds the toolbar.
 * initView looks up the title, left, right and add views and routes their clicks to hooks that
 * subclasses can override (leftBtnClick, titleClick, rightClick, rightAddClick). The styling
 * setters depend on that lookup having found the views, an optional AuthorityBean gates the right
 * button, and each start launches a guide keyed by the concrete class name.
 */
package com.jalvidor.user.view.activity.base;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.SystemTool;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.mvvm.base.BaseLibActivity;
import com.jalvidor.common.R;
import com.jalvidor.common.application.CommonApp;
import com.jalvidor.common.authority.AuthorityBean;
import com.jalvidor.common.view.widget.SystemBarTintManager;
import com.jalvidor.common.view.widget.statusbar.StatusBarFontHelper;

import org.greenrobot.eventbus.Subscribe;


/**
 * T is the view interface and RM its view model; both are passed straight to BaseLibActivity.
 */
public abstract class BaseActivity<T extends IView,RM extends AbstractViewModel<T>> extends BaseLibActivity<T,RM> {

    private final int flag = 1;

    /**
     * Set only by initToolbar from setContentView, and null when the layout has no baseToolbar
     * view; setToolbarTransparent, setToolBarBgColor and setLeftImg use it without a null check.
     */
    protected Toolbar toolbar;
    /**
     * These view fields are filled by initView from the layout, and any of them stays null if the
     * layout lacks the matching id.
     */
    protected TextView titleText;
    TextView leftText;
    TextView rightAddText;
    protected TextView btnMenu;
    LinearLayout leftBtnLayout;
    LinearLayout rightAddLayout;
    LinearLayout rightBtnLayout;
    View bottomLine;
    private static final int requestCode = 1001;
    /**
     * When null, the right button runs rightClick with no check; when set, its isHasAuth decides
     * between rightClick and a no-permission toast.
     */
    AuthorityBean authorityBean;

    public void setMenuAuthorityBean(AuthorityBean authorityBean) {
        this.authorityBean = authorityBean;
    }

    protected AuthorityBean getAuthorityBean() {
        return authorityBean;
    }

    /**
     * Needs toolbar, bottomLine, titleText and btnMenu all non-null, so it must run after
     * setContentView and initView on a layout that has them; it sets the title, then turns the
     * toolbar text and icon white on a transparent background.
     */
    public void setToolbarTransparent(String title) {
        setTitle(title);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setNavigationIcon(R.mipmap.toolbar_back_white);
        bottomLine.setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.bg_white));
        btnMenu.setTextColor(getResources().getColor(R.color.bg_white));
    }

    public void setToolbarTransparent() {
        setToolbarTransparent("");
    }

    public void setToolBarBgColor(int color) {
        toolbar.setBackgroundColor(getResources().getColor(color));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and any setContentView call.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Registers this activity with the event bus and records that it did, which onDestroy
        // checks before unregistering.
        setIsRegistYDEvent(true);
        initStatusBar();
    }

    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS is available from API 19; the tint manager below is set up on
        // all versions.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);
    }

    /**
     * Sets or clears the translucent status flag by reading the window attributes, changing only
     * that bit and writing them back.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private boolean eventRegistered;

    @Subscribe
    public void setIsRegistYDEvent(boolean isRegistered) {
        eventRegistered = isRegistered;
        if (isRegistered) {
            ABEventBusManager.instance.registEvent(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when the last call to setIsRegistYDEvent passed false.
        if (eventRegistered) {
            ABEventBusManager.instance.unRegistEvent(this);
        }
    }

    public void setBottomLineVisible(int visible) {
        bottomLine.setVisibility(visible);
    }

    /**
     * The argument is applied as a color value itself, whereas setToolBarBgColor and the color
     * setters below resolve a color resource id.
     */
    public void setBottomLineRes(int resLineBg) {
        bottomLine.setBackgroundColor(resLineBg);
    }

    @Override
    public void setTitle(int titleId) {
        // Null-checked because setTitle may run before initView has found the title view, or on a
        // layout without one.
        if (titleText != null) {
            titleText.setText(titleId);
        }
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setTitleColors(int color) {
        titleText.setTextColor(getResources().getColor(color));
    }

    public void setRightColors(int color) {
        btnMenu.setTextColor(getResources().getColor(color));
    }

    public void setLeftColors(int color) {
        leftText.setTextColor(getResources().getColor(color));
    }


    @Override
    public void tokenVerifyFailed() {
        ((CommonApp) CommonApp.getInstance()).logout(BaseActivity.this);
    }


    public void setTitleRes(String text, int rightImage, int pw) {
        setTextWithDrawable(titleText, text, rightImage, pw);
    }

    public void setLeftRes(String text, int rightImage, int pw) {
        setTextWithDrawable(leftText, text, rightImage, pw);
    }

    public void setRightRes(String text, int rightImage, int pw) {
        setTextWithDrawable(btnMenu, text, rightImage, pw);
    }

    /**
     * Applies isEnable to both the text and its enclosing layout, then sets the content; a
     * disabled TextView does not fire its click listener.
     */
    public void setRightRes(String text, int rightImage, int pw, boolean isEnable) {
        if (btnMenu != null) {
            btnMenu.setEnabled(isEnable);
        }
        if (rightBtnLayout != null) {
            rightBtnLayout.setEnabled(isEnable);
        }
        setTextWithDrawable(btnMenu, text, rightImage, pw);
    }

    public void setRightAddRes(String text, int rightImage, int pw) {
        setTextWithDrawable(rightAddText, text, rightImage, pw);
    }

    public void setRightAddRes(String text, int rightImage, int pw, boolean isEnable) {
        if (rightAddText != null) {
            rightAddText.setEnabled(isEnable);
        }
        if (rightAddLayout != null) {
            rightAddLayout.setEnabled(isEnable);
        }
        setTextWithDrawable(rightAddText, text, rightImage, pw);
    }

    public void setRightTextColor(int res) {
        btnMenu.setTextColor(getResources().getColor(res));
    }


    // Hides the view when it has neither text nor drawable; the drawable is inset by pw on each side.
    private void setTextWithDrawable(TextView view, String text, int rightRes, int pw) {
        if (view != null) {
            if (TextUtils.isEmpty(text) && rightRes == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            Log.d("dev", "rightimage");
            // A null text shows as empty.
            view.setText(text == null ? "" : text);
            Drawable drawable = null;
            // getDrawable(0) or any unknown id throws and is caught here, leaving drawable null so
            // the compound drawables are cleared.
            try {
                drawable = getResources().getDrawable(rightRes);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable == null) {
                view.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables needs explicit bounds, and pw trims each edge; e.g. a 48x48
                // drawable with pw 4 gets bounds (4, 4, 44, 44) and is drawn 40x40.
                drawable.setBounds(pw, pw, drawable.getIntrinsicWidth() - pw, drawable.getIntrinsicHeight() - pw);
                view.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    public void setTitleBtnVisibility(int titleVisibility, int btnMenuVisibility) {
        titleText.setVisibility(titleVisibility);
        btnMenu.setVisibility(btnMenuVisibility);
    }

    public void leftBtnClick() {
        // Back navigation runs first, then the keyboard is hidden using the base class context.
        onBackPressed();
        SystemTool.hideKeyboardSafe(context);
    }

    /**
     * The default right-button action only hides the keyboard; subclasses override it to add their
     * own.
     */
    public void rightClick() {
        SystemTool.hideKeyboardSafe(context);
    }

    public void rightAddClick() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Locks portrait, then looks up the toolbar sub-views; findViewById leaves a field null
        // when the layout lacks that id, and each listener below is attached only if its view was
        // found.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        leftText = (TextView) findViewById(R.id.btn_back);
        btnMenu = (TextView) findViewById(R.id.toolbar_right);
        rightAddText = (TextView) findViewById(R.id.tv_menu_add);
        leftBtnLayout = (LinearLayout) findViewById(R.id.ll_btn_back);
        rightBtnLayout = (LinearLayout) findViewById(R.id.ll_menu);
        rightAddLayout = (LinearLayout) findViewById(R.id.ll_menu_add);
        bottomLine = findViewById(R.id.line_bottom);

        // toolbar is non-null here only if setContentView already ran with a layout containing
        // baseToolbar.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftBtnClick();
                }
            });
            toolbar.setTitle("");
        }
        if (titleText != null) {
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleClick();
                }
            });
        }

        if (btnMenu != null) {
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no AuthorityBean the click always proceeds; with one, isHasAuth false
                    // shows the no_auth string as a toast instead of calling rightClick.
                    if (getAuthorityBean() != null) {
                        if (getAuthorityBean().isHasAuth()) {
                            rightClick();
                        } else {
                            ToastUtils.showCustomMessage(getResources().getString(R.string.no_auth));
                        }
                    } else {
                        rightClick();
                    }
                }
            });
        }
        if (rightAddText != null) {
            rightAddText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rightAddClick();
                }
            });
        }

    }


    public void titleClick() {

    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // After the layout is set, the translucent status flag is OR-ed into the window attributes
        // on API 19 and up, and then the toolbar is bound.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        initToolbar();
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.baseToolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
    }

    public void setLeftImg(int resId) {
        toolbar.setNavigationIcon(getResources().getDrawable(resId));
    }

    /**
     * Replaces titleText with a custom view centred in the toolbar, defaulting to wrap_content on
     * both axes; nothing happens if view or toolbar is null, and titleText must be non-null.
     */
    protected void setUserDefinedTitle(View view, Toolbar.LayoutParams params) {
        if (view != null && toolbar != null) {
            titleText.setVisibility(View.GONE);
            if (params == null)
                params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            toolbar.addView(view, params);
        }
    }

    protected void gotoGuide() {
        ((CommonApp) (CommonApp.getInstance())).getGuideUtils()
                .startUtils(this, this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the user returns to this activity from another.
        gotoGuide();
    }

    @Override
    protected void onResume() {
        // An exception from super.onResume is printed and swallowed, so the status bar mode below
        // is still applied.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatusBarFontHelper.setStatusBarMode(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
