/*
 * The result of a file upload: the file's name and the url returned for it.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class CommonFileUploadRes implements Serializable {
    public String filename;
    public String url;

    public String getFilename() { return filename; }
    public String getUrl() { return url; }
}
