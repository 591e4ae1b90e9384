/*
 * Guards handler calls by reading the token from the request header and rejecting it when the auth
 * service reports it empty or expired. It then refreshes the token's cache expiry and loads the
 * logged-in user. An optional application IUserDetailService may replace that user before it goes
 * into the thread-bound UserContextHolder. afterCompletion clears the holder when the request
 * ends, so a later request on the same thread does not inherit this user.
 */
package com.elvetec.cloud.framework.megrez.starter.auth.interceptor;

import com.elvetec.cloud.framework.megrez.starter.auth.service.IAuthService;
import com.elvetec.cloud.framework.megrez.starter.auth.service.IUserDetailService;
import com.elvetec.cloud.framework.megrez.utils.UserContext;
import com.elvetec.cloud.framework.megrez.utils.UserContextHolder;
import com.elvetec.cloud.framework.megrez.utils.dictionary.AuthDictionary;
import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;
import com.elvetec.cloud.framework.util.exception.AuthenticationException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 授权拦截器 - 校验请求头中的令牌，并为本次请求设置用户上下文
 */
public class AuthInterceptor implements HandlerInterceptor {

    @Autowired
    private IAuthService iAuthService;

    /** 应用自定义的用户详细信息服务，可以没有 */
    @Autowired
    private ObjectProvider<IUserDetailService> userDetailService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String token = request.getHeader(AuthDictionary.HEADER_TOKEN_KEY);
        // authenticationVerify 返回true表示令牌为空或已失效
        if (iAuthService.authenticationVerify(token)) {
            throw new AuthenticationException("用户未登录或登录已过期");
        }
        iAuthService.authenticationCacheExpireFlush(token);
        UserJwt userJwt = iAuthService.getUserJwtByToken(token);
        // getIfAvailable returns null when no IUserDetailService bean exists, and then the user
        // from the auth service is stored unchanged.
        IUserDetailService detailService = userDetailService.getIfAvailable();
        UserContext userContext = new UserContext();
        userContext.setUserJwt(detailService == null ? userJwt : detailService.loadUserFromCustom(userJwt));
        UserContextHolder.set(userContext);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls this only for requests whose preHandle returned true, including when the
        // handler threw, so the context set above is always removed.
        UserContextHolder.clear();
    }
}
