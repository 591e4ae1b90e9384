/*
 * Demo verification service whose enterprise status check returns 1 for every call, whatever the
 * enterprise.
 */
package com.elvetec.cloud.framework.example.auth.service.impl;

import com.elvetec.cloud.framework.megrez.starter.auth.service.IVerifyService;

import org.springframework.stereotype.Service;

/**
 * 验证服务
 */
@Service
public class VerifyDemoServiceImpl implements IVerifyService {

    /**
     * 企业状态判断
     */
    @Override
    public int entVerify(){
        return 1;
    }

}
