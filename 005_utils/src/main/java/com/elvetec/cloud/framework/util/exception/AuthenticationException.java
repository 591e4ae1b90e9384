/*
 * Checked exception for a failed authentication that carries only a message, so callers must catch
 * or declare it.
 */
package com.elvetec.cloud.framework.util.exception;

/**
 * 认证异常
 */
public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
