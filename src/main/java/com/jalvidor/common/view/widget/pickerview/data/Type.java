/*
 * Selects whether the time picker shows three wheels or adds an hour wheel.
 */
package com.jalvidor.common.view.widget.pickerview.data;

/**
 * 时间选择器显示的列：年月日，或年月日时。
 */
public enum Type {
    YEAR_MOUTH_DAY, YEAR_MOUTH_DAY_HOUR
}
