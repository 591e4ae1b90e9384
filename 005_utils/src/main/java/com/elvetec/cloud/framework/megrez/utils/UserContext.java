/*
 * Holds the UserJwt taken from a user's token and exposes the user's name, which is null until
 * setUserJwt stores a value.
 */
package com.elvetec.cloud.framework.megrez.utils;

import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;

/**
 * 用户上下文描述依赖于用户token解析出来的结果抽象
 */
public class UserContext {

    /**
     * 携带的用户信息
     */
    protected UserJwt userJwt;

    /**
     * 返回结果
     *
     * @return 返回结果
     */
    public UserJwt getUserJwt() {
        return userJwt;
    }

    /**
     * 设置结果信息
     *
     * @param userInfo 结果信息
     */
    public void setUserJwt(UserJwt userInfo) {
        userJwt = userInfo;
    }

    public String getName() {
        // Checks for null first, so this returns null instead of throwing when no UserJwt has been
        // set.
        return (this.userJwt != null) ? this.userJwt.getName() : null;
    }
}
