/*
 * Stores the UserContext per thread in a ThreadLocal; set replaces any earlier value on the
 * thread, and after clear, get returns null.
 */
package com.elvetec.cloud.framework.megrez.utils;

/**
 * 当前请求线程的用户上下文 - 由授权拦截器设置和清除
 */
public class UserContextHolder {

    private static final ThreadLocal<UserContext> CONTEXT = new ThreadLocal<>();

    /**
     * 当前线程的用户上下文，未登录时为null
     *
     * @return 用户上下文
     */
    public static UserContext get() {
        return CONTEXT.get();
    }

    public static void set(UserContext userContext) {
        CONTEXT.set(userContext);
    }

    public static void clear() {
        CONTEXT.remove();
    }
}
