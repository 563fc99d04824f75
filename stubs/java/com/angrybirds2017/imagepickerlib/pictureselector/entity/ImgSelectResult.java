// Replacement for the com.angrybirds2017 imagepickerlib library: the paths picked, comma separated.
package com.angrybirds2017.imagepickerlib.pictureselector.entity;

import java.io.Serializable;

public class ImgSelectResult implements Serializable {
    public String result;

    public ImgSelectResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ImgSelectResult{result=" + result + "}";
    }
}
