package com.jalvidor.common.bean;

import java.io.Serializable;

/**
 * A banner's image and the url it links to, held as public fields with no getters.
 */
public class BannerBean implements Serializable {
    public String img;
    public String url;
}
