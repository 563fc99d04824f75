// Replacement for the com.angrybirds2017 imagepickerlib library: a popup offering the camera or the
// system's picker (ACTION_GET_CONTENT); the caller's onActivityResult gets the chosen image's file path.
package com.angrybirds2017.imagepickerlib;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

public class ABImagePicker {
    private static final int REQUEST_CAMERA = 0x3A01;
    private static final int REQUEST_ALBUM = 0x3A02;
    private static final int REQUEST_PERMISSION = 0x3A03;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private final int compressFlag;
    private final int maxKb;
    private PopupWindow popup;
    private Uri cameraUri;

    /** compressFlag and maxKb: see {@link ImageFiles#save}; maxKb 0 sets no size limit. */
    public ABImagePicker(Activity activity, int compressFlag, int maxKb) {
        this.activity = activity;
        this.compressFlag = compressFlag;
        this.maxKb = maxKb;
    }

    public void shouPopupWindow(View parent, int gravity, int x, int y) {
        show(parent, gravity, x, y, null, null);
    }

    /** The same popup with one more entry on top, titled title, that runs listener. */
    public void showPopupWindow(View parent, String title, View.OnClickListener listener) {
        show(parent, Gravity.CENTER, 0, 0, title, listener);
    }

    private void show(View parent, int gravity, int x, int y, String title, View.OnClickListener listener) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (title != null) item(list, title, listener);
        item(list, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasCameraPermissions()) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_PERMISSION);
                }
            }
        });
        item(list, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        item(list, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dismiss();
        popup = new PopupWindow(list, (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAtLocation(parent, gravity, x, y);
    }

    private void item(LinearLayout list, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        list.addView(view);
    }

    private boolean hasCameraPermissions() {
        for (String p : CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private void openCamera() {
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && hasCameraPermissions()) openCamera();
    }

    /** The path of the compressed copy of the photo taken or picked, or null for other requests or none. */
    public String getCompressPath(int requestCode, int resultCode, Intent data) {
        String path = null;
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            path = ImageFiles.save(activity, data.getData(), true, compressFlag, maxKb);
        } else if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            if (resultCode == Activity.RESULT_OK) path = ImageFiles.save(activity, cameraUri, true, compressFlag, maxKb);
            activity.getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
        return path;
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
        popup = null;
    }

    /** Deletes the copies this picker's images left in the cache folder. */
    public void clearCache() {
        File[] files = ImageFiles.dir(activity).listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
