/*
 * Numeric return codes for API answers, each constant holding a fixed int read through get;
 * SUCCESS is 0, the value TokenServiceImpl checks in remote answers.
 */
package com.elvetec.cloud.framework.util.enumeration;

/**
 * 接口返回码
 */
public enum CodeEnum {

    /** 成功 */
    SUCCESS(0),
    /** 业务异常 */
    BUSINESS_ERROR(1),
    /** 认证异常 */
    AUTHENTICATION_ERROR(401),
    /** 权限异常 */
    PERMISSION_ERROR(403),
    /** 其他严重异常 */
    OTHER_ERROR(501),
    /** 系统异常 */
    SYSTEM_ERROR(500);

    private final int code;

    CodeEnum(int code) {
        this.code = code;
    }

    public int get() {
        return code;
    }
}
