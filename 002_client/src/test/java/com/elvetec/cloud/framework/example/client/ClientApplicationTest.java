/*
 * Integration tests for the client module, booted through FrameworkApplication on a random port.
 * listClient must demand a token and, for a logged-in user, return the clients with statuses 1 and
 * 2. /check must answer 1.
 */
package com.elvetec.cloud.framework.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.FrameworkApplication;
import com.elvetec.cloud.framework.util.CommonUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/**
 * 客户端示例应用：由001的启动类启动，002的类优先
 */
@SpringBootTest(classes = FrameworkApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ClientApplicationTest {

	@Autowired
	private TestRestTemplate rest;

	/**
	 * Always sends a bearer header, so an empty token goes out as just the prefix and is answered
	 * with 401.
	 */
	private String call(HttpMethod method, String path, Object body, String token) {
		HttpHeaders headers = new HttpHeaders();
		headers.set("Authorization", "Bearer " + token);
		return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class).getBody();
	}

	private static JSONObject json(Object... keyValues) {
		JSONObject json = new JSONObject(true);
		for (int i = 0; i < keyValues.length; i += 2) {
			json.put((String) keyValues[i], keyValues[i + 1]);
		}
		return json;
	}

	/**
	 * Logs in with the fixed code client and returns the token from data.
	 */
	private String login() {
		return rest.postForObject("/authentication", json("code", "client"), JSONObject.class).getJSONObject("data").getString("token");
	}

	@Test
	void listClientKeepsStatusOneAndTwoForALoggedInUser() {
		assertEquals(401, JSONObject.parseObject(call(HttpMethod.POST, "/example/listClient", json(), "")).getIntValue("code"));
		String token = login();
		String name = "k" + CommonUtil.GUID().substring(0, 8);
		Set<String> keysAndSecrets = new HashSet<>();
		// Adds three clients under one unique name with statuses 1, 2 and 3, collecting their keys
		// and secrets in one set.
		for (int status = 1; status <= 3; status++) {
			JSONObject client = JSONObject.parseObject(call(HttpMethod.POST, "/example/addClient", json("clientIp", "10.0.0." + status, "clientName", name, "status", status), token)).getJSONObject("data");
			keysAndSecrets.add(client.getString("clientKey"));
			keysAndSecrets.add(client.getString("secret"));
		}
		// 每个客户端有自己的key和密钥
		assertEquals(6, keysAndSecrets.size());
		// The test expects statuses 1 and 2 even though statusArr asks for 3. Count is 2 and the
		// statuses sum to 1 + 2 = 3, which no other pair of the three statuses gives.
		JSONObject list = JSONObject.parseObject(call(HttpMethod.POST, "/example/listClient", json("clientName", name, "statusArr", new int[]{3}), token));
		assertEquals(2, list.getLongValue("count"));
		JSONArray data = list.getJSONArray("data");
		assertEquals(3, data.getJSONObject(0).getIntValue("status") + data.getJSONObject(1).getIntValue("status"));
	}

	@Test
	void checkAnswersCheckServiceImpl() {
		assertEquals("1", call(HttpMethod.GET, "/check", null, login()));
	}
}
