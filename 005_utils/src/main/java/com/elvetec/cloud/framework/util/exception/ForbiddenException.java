/*
 * Checked exception for refused access that carries only a message, so callers must catch or
 * declare it.
 */
package com.elvetec.cloud.framework.util.exception;

/**
 * 禁止访问异常
 */
public class ForbiddenException extends Exception {

    public ForbiddenException(String message) {
        super(message);
    }
}
