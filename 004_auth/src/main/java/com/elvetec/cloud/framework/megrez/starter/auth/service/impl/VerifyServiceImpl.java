/*
 * Default entVerify implementation that always returns 0; the check endpoint reaches it through
 * the default bean name "verifyServiceImpl" set in AuthProperties.
 */
package com.elvetec.cloud.framework.megrez.starter.auth.service.impl;

import com.elvetec.cloud.framework.megrez.starter.auth.service.IVerifyService;

import org.springframework.stereotype.Service;

/**
 * @Description 业务验证接口实现类
 */
@Service
public class VerifyServiceImpl implements IVerifyService {

    /**
     * 入住验证方式，可以从数据库中查询进行验证 - 此处返回多少就是多少，用户可以从此处获取数据库中的入驻验证信息
     *
     * @return 入住验证信息
     */
    @Override
    public int entVerify() {
        return 0;
    }
}
