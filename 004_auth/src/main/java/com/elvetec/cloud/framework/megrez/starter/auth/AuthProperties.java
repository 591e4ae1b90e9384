/*
 * Holds settings bound from the megrez.bridge.client prefix and derives full remote endpoint URLs
 * from them. Each URL getter joins serverPath and an API suffix by plain concatenation, so the
 * suffixes carry the leading slash and serverPath should not end with one. For example, serverPath
 * "S" gives getUserMessageUrl() "S/auth/auth/pcLogin". The API suffixes have setters for binding,
 * but only their joined URLs can be read.
 */
package com.elvetec.cloud.framework.megrez.starter.auth;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 授权配置属性
 */
@ConfigurationProperties(prefix = "megrez.bridge.client")
public class AuthProperties {

    /**
     * Sent together with agentSecret and the login code in the body of the PC user lookup request.
     */
    private String agentId;

    private String agentSecret;

    /**
     * Base address prepended to every API suffix; if it is left unset, Java string concatenation
     * makes each URL start with "null".
     */
    private String serverPath;

    /**
     * concat serverPath for UserMessageUrl
     */
    private String userMessageApi = "/auth/auth/pcLogin";

    /**
     * concat serverPath for UserPermissionUrl
     */
    private String userPermissionApi = "/auth/auth/sourceDetails";

    /**
     * concat serverPath for MobileUserMessageUrl
     */
    private String mobileUserMessageApi = "/api/sys-api/getUserInfoByCode";

    /**
     * concat serverPath for AgentTokenUrl
     */
    private String agentTokenApi = "/api/sys-api/getAgentToken";

    /**
     * pc是否单设备重复登录
     */
    private boolean pcAllowRepeat = true;

    /** pc登陆过期时间(分钟) **/
    private int pcTokenExpire = 24 * 60;

    /**
     * 授权拦截排除路径 - 多个之间用,隔开
     */
    private String authExcludePath;

    /** 登录接口路径 - 授权拦截排除 */
    private String authenticationPath = "/authentication";

    /** 跨域允许来源 - 多个之间用,隔开 */
    private String corsFilterExcludePath;

    /** 用户自定义入驻验证Bean名称 **/
    private String verifyService = "verifyServiceImpl";

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentSecret() {
        return agentSecret;
    }

    public void setAgentSecret(String agentSecret) {
        this.agentSecret = agentSecret;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getUserMessageUrl() {
        return serverPath + userMessageApi;
    }

    public void setUserMessageApi(String userMessageApi) {
        this.userMessageApi = userMessageApi;
    }

    public String getMobileUserMessageUrl() {
        return serverPath + mobileUserMessageApi;
    }

    public void setMobileUserMessageApi(String mobileUserMessageApi) {
        this.mobileUserMessageApi = mobileUserMessageApi;
    }

    public String getUserPermissionUrl() {
        return serverPath + userPermissionApi;
    }

    public void setUserPermissionApi(String userPermissionApi) {
        this.userPermissionApi = userPermissionApi;
    }

    public String getAgentTokenUrl() {
        return serverPath + agentTokenApi;
    }

    public void setAgentTokenApi(String agentTokenApi) {
        this.agentTokenApi = agentTokenApi;
    }

    /**
     * When true, login keeps one token per user code and terminal prefix and removes the previous
     * session. Both PC and mobile logins read this flag.
     */
    public boolean isPcAllowRepeat() {
        return pcAllowRepeat;
    }

    public void setPcAllowRepeat(boolean pcAllowRepeat) {
        this.pcAllowRepeat = pcAllowRepeat;
    }

    /**
     * Minutes used as the Redis lifetime of sessions for both terminals; the default 24 * 60 =
     * 1440 is one day.
     */
    public int getPcTokenExpire() {
        return pcTokenExpire;
    }

    public void setPcTokenExpire(int pcTokenExpire) {
        this.pcTokenExpire = pcTokenExpire;
    }

    /**
     * Comma-separated path patterns that are added to the interceptor's exclusions.
     */
    public String getAuthExcludePath() {
        return authExcludePath;
    }

    public void setAuthExcludePath(String authExcludePath) {
        this.authExcludePath = authExcludePath;
    }

    /**
     * Must match the controller's "authentication" mapping, or login requests would be stopped by
     * the interceptor.
     */
    public String getAuthenticationPath() {
        return authenticationPath;
    }

    public void setAuthenticationPath(String authenticationPath) {
        this.authenticationPath = authenticationPath;
    }

    public String getCorsFilterExcludePath() {
        return corsFilterExcludePath;
    }

    public void setCorsFilterExcludePath(String corsFilterExcludePath) {
        this.corsFilterExcludePath = corsFilterExcludePath;
    }

    /**
     * Name of the bean that the check endpoint looks up and calls entVerify on by reflection; the
     * default matches the name Spring gives VerifyServiceImpl.
     */
    public String getVerifyService() {
        return verifyService;
    }

    public void setVerifyService(String verifyService) {
        this.verifyService = verifyService;
    }
}
