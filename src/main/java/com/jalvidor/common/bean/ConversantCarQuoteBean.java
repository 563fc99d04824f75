/*
 * A Serializable type with no fields, so an instance holds no data.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class ConversantCarQuoteBean implements Serializable {

}
