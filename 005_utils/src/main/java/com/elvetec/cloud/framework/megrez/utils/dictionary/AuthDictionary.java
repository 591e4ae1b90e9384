package com.elvetec.cloud.framework.megrez.utils.dictionary;

/**
 * <p>
 * 认证授权基础配置字典
 * </p>
 */
public class AuthDictionary {

    /**
     * PC用户认证服务缓存用户token的key前缀
     */
    public static final String PC_CACHE_USER_TOKEN_KEY_PREFIX = "PC_";

    /**
     * APP用户认证服务缓存用户token的key前缀
     */
    public static final String APP_CACHE_USER_TOKEN_KEY_PREFIX = "APP_";

    /**
     * 放在http请求中获取token的key
     */
    public static final String HEADER_TOKEN_KEY = "Authorization";

    /**
     * 放在http请求中获取token值的开头编码内容
     */
    public static final String HEADER_TOKEN_VALUE_PREFIX = "Bearer ";



}
