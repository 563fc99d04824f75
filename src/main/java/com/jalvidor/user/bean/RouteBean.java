/*
 * Declares an empty serializable type that has no fields or methods.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class RouteBean implements Serializable {
}
