package com.elvetec.cloud.framework.megrez.starter.auth.service;

import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;

/**
 * @Description 用户详细信息服务 -- 业务自定义请求上下文中的用户对象
 */
public interface IUserDetailService {

    /**
     * 由缓存的登录用户生成自定义的用户对象
     *
     * @param userJwt 登录用户
     * @return 放入用户上下文的用户对象
     */
    UserJwt loadUserFromCustom(UserJwt userJwt);
}
