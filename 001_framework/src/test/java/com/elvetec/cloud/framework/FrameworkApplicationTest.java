/*
 * Integration tests that boot the whole application on a random port and drive it over HTTP. They
 * cover PC and mobile login, bearer-token checks with expiry held in Redis, the user context set
 * by the auth interceptor, and CORS preflight. They also cover example client CRUD with the run
 * and error logs it leaves, and the test endpoints. Replies are JSON objects whose code is 0 on
 * success, 401 for a rejected token and 1 for a business error. GUID-based names keep each run's
 * rows and sessions apart.
 */
package com.elvetec.cloud.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.example.auth.model.UserDemo;
import com.elvetec.cloud.framework.megrez.starter.auth.interceptor.AuthInterceptor;
import com.elvetec.cloud.framework.megrez.utils.UserContextHolder;
import com.elvetec.cloud.framework.util.CommonUtil;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 框架示例应用：真实应用上下文，MariaDB、Redis 与本机桥接服务替身(stubs/BridgeServer.java, 端口9090)
 */
@SpringBootTest(classes = FrameworkApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FrameworkApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    /**
     * The application's own interceptor bean, called by hand with mock requests so the test can
     * read and then clear the user context it sets.
     */
    @Autowired
    private AuthInterceptor authInterceptor;

    /**
     * Adds a bearer header only for a non-null token. RestTemplate writes a JSONObject as JSON and
     * a MultiValueMap as a form, and the reply is read as text and parsed by fastjson.
     */
    private JSONObject post(String path, Object body, String token) {
        HttpHeaders headers = token == null ? new HttpHeaders() : authHeaders(token);
        return JSONObject.parseObject(rest.exchange(path, HttpMethod.POST, new HttpEntity<>(body, headers), String.class).getBody());
    }

    /**
     * Takes alternating key and value arguments, and JSONObject(true) keeps their insertion order.
     * For example, json("code", "x") serializes as {"code":"x"} and json() as {}. An odd argument
     * count fails with ArrayIndexOutOfBoundsException.
     */
    private static JSONObject json(Object... keyValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    private String login(String code) {
        return post("/authentication", json("code", code), null).getJSONObject("data").getString("token");
    }

    @Test
    void pcLoginThroughTheBridge() {
        // An 8-character slice of a GUID keeps the login name unique across runs, so sessions left
        // in Redis by earlier runs do not touch this user.
        String code = "pc" + CommonUtil.GUID().substring(0, 8);
        JSONObject answer = post("/authentication", json("code", code), null);
        assertEquals(0, answer.getIntValue("code"));
        assertEquals(code, answer.getJSONObject("data").getString("loginName"));
        String first = answer.getJSONObject("data").getString("token");
        assertTrue(redis.hasKey(first));
        // 同一用户再次PC登录，上次的会话失效；移动端登录不影响PC会话
        String second = login(code);
        post("/authenticationMobile?code=" + code, null, null);
        assertEquals(401, post("/example/listClient2", json(), first).getIntValue("code"));
        assertEquals(0, post("/example/listClient2", json(), second).getIntValue("code"));

        // A missing code and an empty code are separate cases: the first gets the missing-code
        // message, the second gets code 401 with the invalid-code message.
        assertEquals("code不存在", post("/authentication", json(), null).getString("msg"));
        JSONObject refused = post("/authentication", json("code", ""), null);
        assertEquals(401, refused.getIntValue("code"));
        assertEquals("code无效", refused.getString("msg"));
    }

    @Test
    void mobileLoginGetsAGuidToken() {
        JSONObject answer = post("/authenticationMobile?code=mob1", null, null);
        JSONObject user = answer.getJSONObject("data");
        assertEquals("mob1的企业", user.getString("entName"));
        // A mobile token is 32 lowercase hex characters and passes the same bearer check as a PC
        // token.
        assertTrue(user.getString("token").matches("[0-9a-f]{32}"));
        assertEquals(0, post("/example/listClient2", json(), user.getString("token")).getIntValue("code"));
        assertEquals("code不存在", post("/authenticationMobile", null, null).getString("msg"));
    }

    @Test
    void requestsNeedAKnownToken() throws Exception {
        assertEquals(401, post("/example/listClient", json(), null).getIntValue("code"));
        assertEquals(401, post("/example/listClient", json(), "no-such-token").getIntValue("code"));

        String token = login("ctx");
        // The TTL is cut to 5 seconds before an authorized call. More than 60 seconds left
        // afterwards shows that the request reset the expiry.
        redis.expire(token, 5, TimeUnit.SECONDS);
        assertEquals(0, post("/example/listClient", json(), token).getIntValue("code"));
        assertTrue(redis.getExpire(token) > 60, "expiry refreshed");

        // Calling preHandle on the test thread lets the test read the context it fills before
        // afterCompletion clears it.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", "Bearer " + token);
        MockHttpServletResponse response = new MockHttpServletResponse();
        assertTrue(authInterceptor.preHandle(request, response, null));
        // The context holds a UserDemo, so project IDs are attached during authentication; for
        // code ctx the test expects three IDs and a fixed enterprise name.
        UserDemo user = (UserDemo) UserContextHolder.get().getUserJwt();
        assertEquals("ctx", user.getLoginName());
        assertEquals("普通的生产单位", user.getEntName());
        assertEquals(3, user.getProjectIds().size());
        authInterceptor.afterCompletion(request, response, null, null);
        assertNull(UserContextHolder.get());
    }

    @Test
    void checkAnswersTheConfiguredVerifyService() {
        assertEquals("1", rest.exchange("/check", HttpMethod.GET, new HttpEntity<>(authHeaders(login("chk"))), String.class).getBody());
    }

    private static HttpHeaders authHeaders(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", "Bearer " + token);
        return headers;
    }

    /**
     * An OPTIONS request carrying both Origin and Access-Control-Request-Method is what Spring's
     * CORS handling treats as a preflight.
     */
    private java.net.http.HttpResponse<String> preflight(String origin) throws Exception {
        // HttpURLConnection drops the Origin header, so the preflight goes through java.net.http
        return HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(URI.create(rest.getRootUri() + "/example/listClient"))
                .method("OPTIONS", java.net.http.HttpRequest.BodyPublishers.noBody())
                .header("Origin", origin).header("Access-Control-Request-Method", "POST").build(), BodyHandlers.ofString());
    }

    @Test
    void corsAllowsOnlyConfiguredOrigins() throws Exception {
        // An allowed origin is echoed back in Access-Control-Allow-Origin, while an unlisted one
        // is refused with HTTP 403 by Spring's CORS check.
        assertEquals("http://localhost:3000", preflight("http://localhost:3000").headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals(403, preflight("http://elsewhere.test").statusCode());
    }

    @Test
    void exampleClients() {
        String name = "c" + CommonUtil.GUID().substring(0, 8);
        String token = login(name);
        JSONObject first = post("/example/addClient", json("clientIp", "10.0.0.1", "clientName", name + "a", "status", 1), token).getJSONObject("data");
        JSONObject second = post("/example/addClient", json("clientIp", "10.0.0.2", "clientName", name + "b", "status", 3), token).getJSONObject("data");
        // 每个客户端有自己的key和密钥
        assertNotEquals(first.getString("clientKey"), second.getString("clientKey"));
        assertNotEquals(first.getString("secret"), second.getString("secret"));
        // Each required field is checked separately: the first body lacks only the IP, the second
        // only the name.
        assertEquals("客户端ip不能为空", post("/example/addClient", json("clientName", name), token).getString("msg"));
        assertEquals("客户端名称不能为空", post("/example/addClient", json("clientIp", "10.0.0.3"), token).getString("msg"));

        // Client b has status 3, so the name filter with statusArr [3] finds 1 row and with [1]
        // finds none.
        JSONObject list = post("/example/listClient", json("clientName", name + "b", "statusArr", new int[]{3}), token);
        assertEquals(1, list.getLongValue("count"));
        assertEquals(0, post("/example/listClient", json("clientName", name + "b", "statusArr", new int[]{1}), token).getLongValue("count"));
        // The name matches both clients, so count is 2 while limit 1 returns one row, and that row
        // must be the second client added.
        JSONObject list2 = post("/example/listClient2", json("clientName", name, "limit", 1), token);
        assertEquals(2, list2.getLongValue("count"));
        assertEquals(name + "b", list2.getJSONArray("data").getJSONObject(0).getString("clientName"));

        // Without clientKey the delete is refused. With a key it answers data true, and only
        // client b is left afterwards.
        assertEquals("删除条件不足", post("/example/deleteClient", json(), token).getString("msg"));
        assertTrue(post("/example/deleteClient", json("clientKey", first.getString("clientKey")), token).getBooleanValue("data"));
        JSONObject left = post("/example/listClient2", json("clientName", name), token);
        assertEquals(1, left.getLongValue("count"));
        assertEquals(name + "b", left.getJSONArray("data").getJSONObject(0).getString("clientName"));

        JSONObject error = post("/example/errorTest", json("mark", name), token);
        assertEquals(1, error.getIntValue("code"));
        assertEquals("测试错误", error.getString("msg"));
        // 抛出异常的4次调用写错误日志，全部12次(含本次错误日志查询)写运行日志
        assertEquals(4, post("/errorLog/listErrorLog", json("loginName", name), token).getLongValue("count"));
        // Worked count: four adds, two listClient, two listClient2, two deletes, errorTest and the
        // errorLog query give 12. The login and this runListShare query are not in the total.
        assertEquals(12, post("/logs/runListShare", json("serviceName", "framework-example", "loginName", name), token).getLongValue("count"));
    }

    @Test
    void testEndpoints() {
        String token = login("tst");
        String agentToken = rest.exchange("/test/agentToken", HttpMethod.GET, new HttpEntity<>(authHeaders(token)), String.class).getBody();
        assertTrue(agentToken.startsWith("agent-framework-example-"), agentToken);
        assertEquals("测试错误", post("/test/errorTs", null, token).getString("msg"));
        // The same input gives a fixed re value in data from dataOsSuccess and code 1 from
        // dataOsError.
        assertEquals("10000000000", post("/test/dataOsSuccess", json("a", 1), token).getJSONObject("data").getString("re"));
        assertEquals(1, post("/test/dataOsError", json("a", 1), token).getIntValue("code"));
        // A MultiValueMap body is sent form-encoded, and the endpoint echoes the bound clientName
        // back in data.
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("clientName", "表单");
        form.add("status", "2");
        assertEquals("表单", post("/test/dataForm", form, token).getJSONObject("data").getString("clientName"));
        assertEquals("true", rest.exchange("/test/bl?i=1&c=2", HttpMethod.GET, new HttpEntity<>(authHeaders(token)), String.class).getBody());
        JSONObject table = post("/test/table", json(), token);
        assertEquals(15, table.getLongValue("count"));
        assertEquals("王小虎", table.getJSONArray("data").getJSONObject(4).getString("name"));
    }
}
