/*
 * Handles login lookups against remote auth endpoints and keeps sessions in Redis. The lookup
 * methods post to URLs from AuthProperties and return the response's "data" object; otherwise they
 * throw AuthenticationException with the remote message. Sessions are stored as token → UserJwt.
 * When pcAllowRepeat is on, an extra index entry maps terminal prefix + ucCode → token, so a later
 * login can find and remove the earlier session. Methods that take header tokens strip
 * HEADER_TOKEN_VALUE_PREFIX before using them as keys.
 */
package com.elvetec.cloud.framework.megrez.starter.auth.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.megrez.starter.auth.AuthProperties;
import com.elvetec.cloud.framework.megrez.starter.auth.service.IAuthService;
import com.elvetec.cloud.framework.megrez.utils.dictionary.AuthDictionary;
import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;
import com.elvetec.cloud.framework.redis.util.RedisMapper;
import com.elvetec.cloud.framework.util.CommonUtil;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.exception.AuthenticationException;
import com.elvetec.cloud.framework.util.request.HttpRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthServiceImpl implements IAuthService {

    @Autowired
    private AuthProperties authProperties;

    @Autowired
    private RedisMapper redisMapper;

    /**
     * 获取用户信息 - 用户信息通过code获取
     *
     * @param code code
     * @return 用户信息
     */
    @Override
    public JSONObject getUserMessage(String code) throws AuthenticationException {
        // The code travels in the JSON body together with the agent credentials.
        JSONObject data = new JSONObject();
        data.put("code",code);
        data.put("agentId",authProperties.getAgentId());
        data.put("agentSecret",authProperties.getAgentSecret());
        JSONObject result = HttpRequest.JSONObjectPOST(authProperties.getUserMessageUrl(),data);
        if(null != result && CodeEnum.SUCCESS.get() == result.getInteger("code")){
            JSONObject user = result.getJSONObject("data");
            // Permissions are fetched with the new token as a query parameter. If that lookup
            // fails, the user record is still returned, without the permission fields.
            JSONObject pmsResult = HttpRequest.JSONObjectPOST(authProperties.getUserPermissionUrl()+"?token="+user.getString("token"),new JSONObject());
            if(null != pmsResult && CodeEnum.SUCCESS.get() == pmsResult.getIntValue("code")){
                // Permission fields are merged into the user object and overwrite any keys with
                // the same name.
                user.putAll(pmsResult.getJSONObject("data"));
            }
            return user;
        }
        // A null response gives a fixed message; otherwise the remote "msg" is passed on.
        throw new AuthenticationException((null == result ? "用户授权失败" : result.getString("msg")));
    }

    /**
     * 获取用户信息 --- Mobile
     *
     * @param code code
     * @return 用户信息
     */
    @Override
    public JSONObject getUserMessageMobile(String code) throws AuthenticationException {
        // The mobile code is appended to the URL as a query parameter and sent with an empty body.
        JSONObject result = HttpRequest.JSONObjectPOST(authProperties.getMobileUserMessageUrl()+"?code="+code,new JSONObject());
        if(null != result && CodeEnum.SUCCESS.get() == result.getInteger("code")){
            return result.getJSONObject("data");
        }
        throw new AuthenticationException((null == result ? "用户授权失败" : result.getString("msg")));
    }

    /**
     * 用户认证缓存设置 - 缓存进redis
     *
     * @param userJwt 用户信息
     * @param terminal 终端缓存前缀
     * @return 认证成功
     */
    @Override
    public boolean authenticationCache(UserJwt userJwt,String terminal) {
        // 单设备重复登录 - pc
        if(authProperties.isPcAllowRepeat()){
            // 用户名的token 存储至redis
            if(redisMapper.exist(terminal+ userJwt.getUcCode())){
                // The last login's session is keyed by its bare token; removing it ends that session.
                String lastToken = (String) redisMapper.select(terminal+userJwt.getUcCode());
                // The index entry holds the previous token string, which is the key of the old
                // session.
                redisMapper.remove(lastToken);
            }
            // The index is pointed at the new token only after the old session has been removed,
            // so the old token is read before it is overwritten.
            redisMapper.insertOrUpdateByMinutes(terminal+userJwt.getUcCode(),userJwt.getToken(),authProperties.getPcTokenExpire());
        }
        redisMapper.insertOrUpdateByMinutes(userJwt.getToken(), userJwt, authProperties.getPcTokenExpire());
        // Always returns true, so the callers' success depends only on the token being non-empty.
        return true;
    }

    /**
     * 用户令牌验证
     * @param token 令牌
     * @return 验证结果
     */
    @Override
    public boolean authenticationVerify(String token){
        // Returns true when the token is empty or has no session, so true means verification
        // failed. String.replace removes every occurrence of the prefix, not just a leading one.
        return CommonUtil.isEmpty(token) || !redisMapper.exist(token.replace(AuthDictionary.HEADER_TOKEN_VALUE_PREFIX,""));
    }

    /**
     *  用户认证失效时间重置
     *
     * @param token 用户token
     */
    @Override
    public void authenticationCacheExpireFlush(String token){
        // Renews the stored entries so they get a full new pcTokenExpire window.
        UserJwt userJwt = getUserJwtByToken(token);
        if(authProperties.isPcAllowRepeat()){
            redisMapper.insertOrUpdateByMinutes(userJwt.getUcCode(),userJwt.getToken(),authProperties.getPcTokenExpire());
        }
        redisMapper.insertOrUpdateByMinutes(userJwt.getToken(), userJwt, authProperties.getPcTokenExpire());
    }

    /**
     * 通过token获取客户授权信息
     *
     * @param token token
     * @return 客户授权信息
     */
    @Override
    public UserJwt getUserJwtByToken(String token) {
        // Stripping the prefix lets a header value and a bare token resolve to the same Redis key.
        return (UserJwt) redisMapper.select(token.replace(AuthDictionary.HEADER_TOKEN_VALUE_PREFIX,""));
    }

}
