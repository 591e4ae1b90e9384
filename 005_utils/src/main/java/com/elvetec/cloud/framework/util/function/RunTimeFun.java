/*
 * Unchecked exception that carries only a message and can be thrown without a throws clause.
 */
package com.elvetec.cloud.framework.util.function;

/**
 * 运行时自定义异常
 */
public class RunTimeFun extends RuntimeException {

    public RunTimeFun(String message) {
        super(message);
    }
}
