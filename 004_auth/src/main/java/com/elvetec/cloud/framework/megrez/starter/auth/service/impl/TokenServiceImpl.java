/*
 * Fetches an application token by POSTing the configured agentId and agentSecret as JSON to the
 * configured URL and returning the data field of a successful answer. Any other outcome becomes a
 * BusinessException.
 */
package com.elvetec.cloud.framework.megrez.starter.auth.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.megrez.starter.auth.AuthProperties;
import com.elvetec.cloud.framework.megrez.starter.auth.service.ITokenService;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.exception.BusinessException;
import com.elvetec.cloud.framework.util.request.HttpRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TokenServiceImpl implements ITokenService {

    @Autowired
    private AuthProperties authProperties;

    /**
     * 获取应用令牌 - 桥接服务返回 {"code":0,"data":"令牌"}
     *
     * @return 应用令牌
     */
    @Override
    public String getAgentToken() {
        JSONObject data = new JSONObject();
        data.put("agentId", authProperties.getAgentId());
        data.put("agentSecret", authProperties.getAgentSecret());
        JSONObject result = HttpRequest.JSONObjectPOST(authProperties.getAgentTokenUrl(), data);
        // Comparing boxed Integers with equals makes a missing code (null) count as failure; for
        // example {"code":0,"data":"t"} returns t, while {"code":1,"msg":"m"} throws with message
        // m.
        if (null != result && Integer.valueOf(CodeEnum.SUCCESS.get()).equals(result.getInteger("code"))) {
            return result.getString("data");
        }
        // A null result covers both transport errors and non-200 answers from HttpRequest, so both
        // get the same fixed message.
        throw new BusinessException(null == result ? "获取应用令牌失败" : result.getString("msg"));
    }
}
