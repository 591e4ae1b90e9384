/*
 * Static helpers for null-or-empty string checks, dash-free random UUIDs, stripping control
 * characters, and reading a servlet request body as UTF-8 text.
 */
package com.elvetec.cloud.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * 公共工具类
 */
public class CommonUtil {

    /**
     * 字符串为null或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 生成32位无横线的GUID
     */
    public static String GUID() {
        // A random UUID string has 36 characters including four dashes, so removing them leaves 32
        // hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 去掉字符串中的换行、回车和制表符
     *
     * @param str 字符串
     * @return 过滤后的字符串，null时返回null
     */
    public static String stringFilter(String str) {
        // Only carriage return, line feed and tab are removed and other whitespace stays; for
        // example "a\tb\r\n" becomes "ab".
        return str == null ? null : str.replaceAll("[\\r\\n\\t]", "");
    }

    /**
     * 读取请求体
     *
     * @param request 请求
     * @return 请求体(UTF-8)，读取失败时为null
     */
    public static String getPostInputStream(HttpServletRequest request) {
        // A servlet request body stream can be read only once, so after this call the body is
        // consumed and the stream is closed.
        try (InputStream in = request.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
