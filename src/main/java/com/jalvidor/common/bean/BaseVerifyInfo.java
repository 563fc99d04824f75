package com.jalvidor.common.bean;

import java.io.Serializable;

/**
 * A Serializable type with no fields, so an instance carries no data.
 */
public class BaseVerifyInfo implements Serializable {

}
