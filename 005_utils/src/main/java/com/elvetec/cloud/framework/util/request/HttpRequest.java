/*
 * Sends a JSON body by POST through one shared JDK HttpClient, with a 10-second connect timeout
 * and a 30-second per-request timeout. A 200 answer is parsed with fastjson. Every failure is
 * logged at warn level and returned as null, so callers check for null instead of catching
 * exceptions.
 */
package com.elvetec.cloud.framework.util.request;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP请求工具
 */
public class HttpRequest {
    private static final Logger log = LoggerFactory.getLogger(HttpRequest.class);

    /**
     * All calls share one client, which the JDK makes thread-safe and which reuses its
     * connections.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * 以JSON请求体发送POST请求
     *
     * @param url 请求地址
     * @param json 请求体
     * @return 返回的JSON，请求失败或返回内容不是JSON对象时为null
     */
    public static JSONObject JSONObjectPOST(String url, JSONObject json) {
        try {
            java.net.http.HttpRequest request = java.net.http.HttpRequest.newBuilder(URI.create(url))
                    .timeout(Duration.ofSeconds(30))
                    .header("Content-Type", "application/json;charset=UTF-8")
                    .POST(java.net.http.HttpRequest.BodyPublishers.ofString(json.toJSONString(), StandardCharsets.UTF_8))
                    .build();
            HttpResponse<String> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // yields null.
            if (response.statusCode() != 200) {
                log.warn("POST {} answered {}", url, response.statusCode());
                return null;
            }
            // Text that is not a JSON object makes parseObject throw, and the catch below turns
            // that into null.
            return JSONObject.parseObject(response.body());
        } catch (Exception e) {
            log.warn("POST {} failed: {}", url, e.getMessage());
            return null;
        }
    }
}
