/*
 * Holds the item strings for one column, which WheelView.setWheels turns into a Column.
 */
package com.jalvidor.common.view.widget.popupwindow;

/**
 * WheelView 的一列数据。
 */
public class Wheel {
    final String[] items;

    public Wheel(String[] items) {
        this.items = items;
    }
}
