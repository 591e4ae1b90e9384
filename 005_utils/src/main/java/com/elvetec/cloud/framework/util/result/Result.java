/*
 * Immutable API answer that pairs an int code, typed data and a message, all set once by the
 * constructor and only read through getters.
 */
package com.elvetec.cloud.framework.util.result;

/**
 * 接口返回结果
 *
 * @param <T> 数据类型
 */
public class Result<T> {

    /** 返回码 */
    private int code;

    /** 数据 */
    private T data;

    /** 提示信息 */
    private String msg;

    public Result(int code, T data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
