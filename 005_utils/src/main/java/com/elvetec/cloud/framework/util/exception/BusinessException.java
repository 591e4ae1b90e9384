/*
 * Unchecked exception for business-rule failures that carries only a message, so methods need not
 * declare it.
 */
package com.elvetec.cloud.framework.util.exception;

/**
 * 业务异常
 */
public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }
}
