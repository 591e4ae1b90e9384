/*
 * Exposes login endpoints for PC and mobile clients, plus a check endpoint. Each login takes a
 * code, asks IAuthService for the remote user record and turns it into a UserJwt. It then stores
 * the session through authenticationCache under a terminal-specific prefix and returns the token.
 * Failures end in AuthenticationException. The check endpoint calls a configurable bean's
 * entVerify method by reflection.
 */
package com.elvetec.cloud.framework.megrez.starter.auth.controller;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.megrez.starter.auth.AuthProperties;
import com.elvetec.cloud.framework.megrez.starter.auth.SpringContextUtil;
import com.elvetec.cloud.framework.megrez.starter.auth.service.IAuthService;
import com.elvetec.cloud.framework.megrez.utils.dictionary.AuthDictionary;
import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;
import com.elvetec.cloud.framework.util.CommonUtil;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.exception.AuthenticationException;
import com.elvetec.cloud.framework.util.result.Result;

import java.lang.reflect.Method;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AuthController {

    @Autowired
    private IAuthService iAuthService;

    @Autowired
    private AuthProperties authProperties;

    /**
     * 用户登陆授权接口 - pc端
     *
     * @param data 接口请求数据 -> {"code":"..."}
     * @return 授权TOKEN
     * @throws AuthenticationException 授权异常
     */
    @PostMapping("authentication")
    public Result<UserJwt> authentication(@RequestBody JSONObject data) throws AuthenticationException{
        // The body must carry a "code" key, but its value is not checked for emptiness here.
        if(!data.containsKey("code")){
            throw new AuthenticationException("code不存在");
        }
        JSONObject user = iAuthService.getUserMessage(data.getString("code"));
        // The PC record is mapped by field name, so the token comes from the remote response
        // rather than being generated here.
        UserJwt userJwt = user.toJavaObject(UserJwt.class);
        // Short-circuit order means the Redis write runs only when the remote record carried a
        // non-empty token.
        if(CommonUtil.isNotEmpty(userJwt.getToken()) && iAuthService.authenticationCache(userJwt,AuthDictionary.PC_CACHE_USER_TOKEN_KEY_PREFIX)){
            return new Result<>(CodeEnum.SUCCESS.get(),userJwt,"登录成功");
        }
        throw new AuthenticationException("登录异常，请重试");
    }

    /**
     * 用户登陆授权接口 - 移动端
     *
     * @param code 授权code
     * @return 授权
     * @throws AuthenticationException 授权异常
     */
    @PostMapping("authenticationMobile")
    public Result<UserJwt> authenticationMobile(String code) throws AuthenticationException{
        // Here code is a plain request parameter rather than a JSON body, and an empty value is
        // rejected before any remote call.
        if(CommonUtil.isEmpty(code)){
            throw new AuthenticationException("code不存在");
        }
        UserJwt userJwt = getMobileUserJwt(iAuthService.getUserMessageMobile(code));
        if(CommonUtil.isNotEmpty(userJwt.getToken()) && iAuthService.authenticationCache(userJwt,AuthDictionary.APP_CACHE_USER_TOKEN_KEY_PREFIX)){
            return new Result<>(CodeEnum.SUCCESS.get(),userJwt,"登录成功");
        }
        throw new AuthenticationException("登录异常，请重试");
    }

    /**
     * Copies fixed keys from the mobile record and from its nested "ent" object into a new
     * UserJwt.
     */
    private UserJwt getMobileUserJwt(JSONObject user){
        UserJwt userJwt = new UserJwt();
        userJwt.setLoginName(user.getString("username"));
        userJwt.setName(user.getString("name"));
        userJwt.setGender(user.getString("gender"));
        userJwt.setPhone(user.getString("phone"));
        userJwt.setUcCode(user.getString("ucCode"));
        userJwt.setDuty(user.getString("duty"));
        userJwt.setEmail(user.getString("email"));
        // 企业消息
        JSONObject ent = user.getJSONObject("ent");
        userJwt.setEntId(ent.getString("entId"));
        userJwt.setUnifiedcode(ent.getString("unifiedcode"));
        userJwt.setEntName(ent.getString("entName"));
        userJwt.setEntAddress(ent.getString("entAddress"));
        userJwt.setDeptId(ent.getString("deptId"));
        userJwt.setDeptName(ent.getString("deptName"));
        // Unlike the PC path, the mobile session token is generated locally as a GUID.
        userJwt.setToken(CommonUtil.GUID());
        return userJwt;
    }

    @GetMapping("check")
    public int check(){
        String impl = authProperties.getVerifyService();
        // The bean is fetched by the configured name; getDeclaredMethod finds only methods
        // declared on that exact class, not inherited ones.
        Class cls = SpringContextUtil.getBean(impl).getClass();       // 用户自定义的 业务验证Bean
        try {
            Method m = cls.getDeclaredMethod("entVerify");
            return (Integer) m.invoke(SpringContextUtil.getBean(impl));
        } catch (Exception e) {
            // Any reflection or invocation failure inside the try is reported as -1, including a
            // ClassCastException when the result is not an Integer.
            return -1;
        }
    }



}
