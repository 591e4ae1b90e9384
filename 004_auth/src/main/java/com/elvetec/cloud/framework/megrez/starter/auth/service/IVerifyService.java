package com.elvetec.cloud.framework.megrez.starter.auth.service;

/**
 * @Description 验证接口 -- 用户业务自定义验证
 */
public interface IVerifyService {

    /**
     * 入住验证方式，可以从数据库中查询进行验证
     *
     * @return 入住验证信息
     */
    int entVerify();
}
