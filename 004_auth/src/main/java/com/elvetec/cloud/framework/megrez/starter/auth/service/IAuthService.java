package com.elvetec.cloud.framework.megrez.starter.auth.service;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;
import com.elvetec.cloud.framework.util.exception.AuthenticationException;

/**
 * @Description 验证服务service-可以重写覆盖
 */
public interface IAuthService {

    /**
     * 获取用户信息
     * @param code code
     * @return 用户信息
     */
    JSONObject getUserMessage(String code) throws AuthenticationException;

    /**
     * 获取用户信息 --- Mobile
     *
     * @param code code
     * @return 用户信息
     */
    JSONObject getUserMessageMobile(String code) throws AuthenticationException;

    /**
     *  用户认证缓存设置
     *
     * @param userJwt 用户信息
     * @param terminal 终端缓存前缀
     * @return 是否认证成功
     */
    boolean authenticationCache(UserJwt userJwt,String terminal);

    /**
     * 用户令牌验证
     *
     * @param token 令牌
     * @return 验证结果
     */
    boolean authenticationVerify(String token);

    /**
     * 用户认证失效时间重置
     *
     * @param token 用户token
     */
    void authenticationCacheExpireFlush(String token);

    /**
     * 通过token获取客户授权信息
     *
     * @param token token
     * @return 客户授权信息
     */
    UserJwt getUserJwtByToken(String token);

}
