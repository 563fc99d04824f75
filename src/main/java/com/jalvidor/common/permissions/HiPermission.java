/*
 * Checks each requested permission and, when any are missing, adds a fragment with no view to the
 * activity; the fragment asks for only those permissions and reports each answer through the
 * callback. The callback and item list are set on the fragment instance rather than in its
 * arguments, so a fragment the system recreates has a null callback and asks for nothing.
 */
package com.jalvidor.common.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from a screen (a FragmentActivity). Those already granted are not
 * asked again; the answer of each asked one comes as onGuarantee or onDeny, by its position in
 * the list, and then onFinish when all are granted, else onClose.
 */
public class HiPermission {

    private final FragmentActivity activity;
    private List<PermissionItem> permissions = new ArrayList<>();

    private HiPermission(Context context) {
        // The cast requires a FragmentActivity; any other Context fails here with a
        // ClassCastException.
        this.activity = (FragmentActivity) context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public HiPermission setPermissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * When every item is already granted, onFinish runs at once and no fragment is added;
     * otherwise only the missing names go into the fragment's arguments.
     */
    public void checkMutiPermission(PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (PermissionItem item : permissions) {
            if (!checkPermission(activity, item.permission)) {
                missing.add(item.permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("permissions", missing);
        fragment.setArguments(args);
        fragment.callback = callback;
        // The fragment receives the full list so it can report positions in that list rather than
        // in the list of missing names.
        fragment.items = permissions;
        // Committing with state loss allowed lets this run even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "HiPermission").commitAllowingStateLoss();
    }

    /**
     * A fragment without a view that makes the request and hears its answer.
     */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        List<PermissionItem> items;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only an instance created by checkMutiPermission has a callback; a restored instance
            // skips the request.
            if (callback == null) {
                return;
            }
            List<String> asked = getArguments().getStringArrayList("permissions");
            requestPermissions(asked.toArray(new String[asked.size()]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // An empty answer, which the system gives when the request is interrupted, counts as
            // not all granted and ends in onClose.
            boolean all = names.length > 0;
            for (int i = 0; i < names.length; i++) {
                // The position is that of the first item with the same name, or items.size() when
                // none matches; for example, with items [CAMERA, STORAGE] and only STORAGE
                // missing, the reported position is 1.
                int position = 0;
                while (position < items.size() && !items.get(position).permission.equals(names[i])) position++;
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(names[i], position);
                } else {
                    all = false;
                    callback.onDeny(names[i], position);
                }
            }
            // The fragment removes itself before the final callback, so each request adds one
            // fragment and then drops it.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (all) {
                callback.onFinish();
            } else {
                callback.onClose();
            }
        }
    }
}
