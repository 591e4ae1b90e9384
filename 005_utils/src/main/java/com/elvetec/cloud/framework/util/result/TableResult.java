/*
 * Immutable paged answer holding a code, the current page's rows, the total row count across all
 * pages, and a message, all fixed by the constructor.
 */
package com.elvetec.cloud.framework.util.result;

import java.util.List;

/**
 * 表格分页返回结果
 */
public class TableResult {

    /** 返回码 */
    private int code;

    /** 当前页数据 */
    private List<?> data;

    /** 总条数 */
    private long count;

    /** 提示信息 */
    private String msg;

    /**
     * count is passed separately from data, so it can be larger than data.size() when only one
     * page of rows is returned.
     */
    public TableResult(int code, List<?> data, long count, String msg) {
        this.code = code;
        this.data = data;
        this.count = count;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public List<?> getData() {
        return data;
    }

    public long getCount() {
        return count;
    }

    public String getMsg() {
        return msg;
    }
}
