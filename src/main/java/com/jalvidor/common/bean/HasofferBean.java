/*
 * Holds has_offer, an int flag, as a public field with no getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class HasofferBean implements Serializable {
    public int has_offer;
}
