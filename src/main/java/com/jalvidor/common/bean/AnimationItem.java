/*
 * Pairs a name with a resource id; both are set only by the constructor and have no getters.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class AnimationItem implements Serializable {
    private String name;
    private int resourceId;

    public AnimationItem(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }
}
