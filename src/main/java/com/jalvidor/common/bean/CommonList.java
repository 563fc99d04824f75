/*
 * A generic page of list data: items of type T, their count and a summary.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class CommonList<T> implements Serializable {
    public List<T> list;
    public int count;
    public SummaryBean summary;

    public List<T> getList() { return list; }
    public int getCount() { return count; }
    public SummaryBean getSummary() { return summary; }

    /**
     * An evaluation summary holding the average star rating, the number of comments and the
     * most-used tags. Like the outer list, it must stay Serializable for the whole page to
     * serialize.
     */
    public static class SummaryBean implements Serializable {
        public int average_star;
        public int total_comment;
        public List<String> hot_tags;

        public int getAverage_star() { return average_star; }
        public int getTotal_comment() { return total_comment; }
        public List<String> getHot_tags() { return hot_tags; }
    }
}
