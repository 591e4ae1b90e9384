package com.elvetec.cloud.framework.megrez.starter.auth.service;

/**
 * @Description 应用令牌服务
 */
public interface ITokenService {

    /**
     * 用agentId和agentSecret从桥接服务获取应用令牌
     *
     * @return 应用令牌
     */
    String getAgentToken();
}
