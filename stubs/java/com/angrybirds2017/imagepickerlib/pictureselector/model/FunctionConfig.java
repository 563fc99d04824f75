// Replacement for the com.angrybirds2017 imagepickerlib library: how PictureConfig picks.
package com.angrybirds2017.imagepickerlib.pictureselector.model;

public class FunctionConfig {
    int maxSelectNum = 1;
    boolean compress;
    int compressFlag;
    boolean enableCrop;

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /** See ImageFiles.save: 2 also scales the image down. */
    public void setCompressFlag(int compressFlag) {
        this.compressFlag = compressFlag;
    }

    /** The system's picker has no crop step; only false is asked for. */
    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }
}
