/*
 * The constructor checks the first button before registering itself, then calls show(0) directly.
 * show adds each fragment the first time and later only hides and shows it, so fragments keep
 * their views and state.
 */
package com.jalvidor.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Shows in the container the fragment of the radio button that is checked: the n-th button of
 * the group selects the n-th fragment. The first one is shown at once.
 */
public class FragmentTabUtil implements RadioGroup.OnCheckedChangeListener {

    private final List<Fragment> fragments;
    private final RadioGroup group;
    private final FragmentManager fm;
    private final int containerId;

    public FragmentTabUtil(FragmentActivity activity, List<Fragment> fragments, RadioGroup group, int containerId) {
        this.fragments = fragments;
        this.group = group;
        this.fm = activity.getSupportFragmentManager();
        this.containerId = containerId;
        // The listener is not registered yet, so this check does not trigger show; show(0) below
        // does it once.
        if (group.getChildCount() > 0) {
            group.check(group.getChildAt(0).getId());
        }
        group.setOnCheckedChangeListener(this);
        show(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The index counts every child of the group. An id that is not found gives null and then
        // -1, which show ignores.
        show(group.indexOfChild(group.findViewById(checkedId)));
    }

    private void show(int index) {
        // Buttons beyond the number of fragments do nothing.
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment other : fragments) {
            if (other.isAdded()) {
                ft.hide(other);
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment);
        }
        // This commit does not throw after the state is saved, but such a switch may be lost when
        // the activity is restored.
        ft.commitAllowingStateLoss();
    }
}
