// Replacement for the com.angrybirds2017 imagepickerlib library: picks up to maxSelectNum images
// through the system's picker and stores their paths in DataCache under "img_grid_picker_result_path".
package com.angrybirds2017.imagepickerlib.pictureselector.model;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.imagepickerlib.ImageFiles;
import com.angrybirds2017.imagepickerlib.pictureselector.entity.ImgSelectResult;

import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static final String RESULT_KEY = "img_grid_picker_result_path";
    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionConfig config = new FunctionConfig();
    private OnSelectResultCallback callback;

    public interface OnSelectResultCallback {
        void onSelectSuccess(ImgSelectResult result);
    }

    public static void init(FunctionConfig config) {
        INSTANCE.config = config;
    }

    public static PictureConfig getPictureConfig() {
        return INSTANCE;
    }

    /** context must be an Activity; callback (may be null) also gets the result. */
    public void openPhoto(Context context, OnSelectResultCallback callback) {
        this.callback = callback;
        ((Activity) context).getFragmentManager().beginTransaction().add(new PickFragment(), "picture_pick").commitAllowingStateLoss();
    }

    /** Starts the picker and takes its answer for the hosting activity. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x3A10;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) return;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, INSTANCE.config.maxSelectNum > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            FunctionConfig config = INSTANCE.config;
            List<String> paths = new ArrayList<>();
            for (Uri uri : uris.subList(0, Math.min(uris.size(), config.maxSelectNum))) {
                String path = ImageFiles.save(getActivity(), uri, config.compress, config.compressFlag, 0);
                if (path != null) paths.add(path);
            }
            if (paths.isEmpty()) {
                DataCache.remove(RESULT_KEY);
            } else {
                ImgSelectResult result = new ImgSelectResult(TextUtils.join(",", paths));
                DataCache.save(RESULT_KEY, result);
                if (INSTANCE.callback != null) INSTANCE.callback.onSelectSuccess(result);
            }
            INSTANCE.callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
