package com.jalvidor.user.bean;

import java.io.Serializable;

/**
 * Has no fields. It only provides a Serializable type.
 */
public class EvaluateBean implements Serializable{
}
