/*
 * Integration tests for the logging service on a random port against the real database. They check
 * paging, filters and newest-first order of log lists, detail lookups, moving run logs to history,
 * masking in stored request text, BodyReaderFilter's response capture and the records written for
 * a failing call. Each test gets a GUID-based service name, and rows() inserts three run, error
 * and login rows under it, one per day at 10:00. So filters see only this test's rows, with r1
 * oldest and r3 newest.
 */
package com.elvetec.cloud.framework.logs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.logs.config.BodyReaderFilter;
import com.elvetec.cloud.framework.logs.config.BodyReaderHttpServletResponseWrapper;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.logs.service.ISysLogsLoginService;
import com.elvetec.cloud.framework.logs.service.ISysLogsRunService;
import com.elvetec.cloud.framework.util.CommonUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 日志服务：真实应用上下文、MariaDB，经HTTP调用
 */
@SpringBootTest(classes = HhhLogsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class HhhLogsApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ISysLogsRunService iSysLogsRunService;

    @Autowired
    private ISysLogsLoginService iSysLogsLoginService;

    /** 本次测试数据的服务名，用于隔离 */
    private String service;

    /**
     * Run row 3 gets a different login name and login row 3 a fixed department, so the login-name
     * and department filters each match exactly two of the three rows.
     */
    @BeforeEach
    void rows() {
        service = "svc-" + CommonUtil.GUID().substring(0, 8);
        for (int i = 1; i <= 3; i++) {
            jdbc.update("insert into sys_logs_run(id, service_name, login_name, username, operate_time, code, msg) values (?, ?, ?, ?, ?, 0, '成功')",
                    service + "-r" + i, service, i == 3 ? "lisi" : "zhangsan", "张三", "2026-01-0" + i + " 10:00:00");
            jdbc.update("insert into sys_logs_business_error(id, service_name, error_log, create_time) values (?, ?, ?, ?)",
                    service + "-e" + i, service, "错误" + i, "2026-01-0" + i + " 10:00:00");
            jdbc.update("insert into sys_logs_login(id, login_name, department, login_time) values (?, ?, ?, ?)",
                    service + "-l" + i, service + "-u" + i, i == 3 ? "市场部" : service + "研发部", "2026-01-0" + i + " 10:00:00");
        }
    }

    /**
     * A JSONObject body goes out as JSON and a MultiValueMap as a form; the raw reply is parsed by
     * fastjson.
     */
    private JSONObject post(String path, Object body) {
        return JSONObject.parseObject(rest.postForObject(path, body, String.class));
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    /**
     * Checks the success code, the total count over all pages, and the ids of the returned page in
     * order, so paging and sort order are tested together.
     */
    private static void assertIds(JSONObject table, long count, String... ids) {
        assertEquals(0, table.getIntValue("code"));
        assertEquals(count, table.getLongValue("count"));
        JSONArray data = table.getJSONArray("data");
        assertEquals(ids.length, data.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], data.getJSONObject(i).getString("id"));
        }
    }

    @Test
    void runListsArePagedFilteredAndNewestFirst() {
        // Three rows with limit 2: page 1 gives r3 then r2, page 2 gives r1, and count is 3 on
        // both pages.
        assertIds(post("/logs/runListShare", json("serviceName", service, "page", 1, "limit", 2)), 3, service + "-r3", service + "-r2");
        assertIds(post("/logs/runListShare", json("serviceName", service, "page", 2, "limit", 2)), 3, service + "-r1");
        // The fuzzy login name leaves out r3, whose login name differs, so count is 2.
        assertIds(post("/loginLogger/runListShare", json("serviceName", service, "loginName", "zhang")), 2, service + "-r2", service + "-r1");
        // An end time late on the first day keeps only r1.
        assertIds(post("/loginLogger/findName", json("serviceName", service, "endTime", "2026-01-01 23:00:00")), 1, service + "-r1");

        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("serviceName", service);
        form.add("page", "1");
        form.add("limit", "1");
        // runList takes a form body and pages the same way, so limit 1 returns only r3.
        assertIds(post("/logs/runList", form), 3, service + "-r3");
    }

    @Test
    void limitOutsideOneToThousandFallsBackToThirty() {
        // 31 more rows per table make 34 in each, which is above the 30-row fallback, so a capped
        // page differs from the full set.
        for (int i = 0; i < 31; i++) {
            jdbc.update("insert into sys_logs_run(id, service_name, operate_time) values (?, ?, now())", service + "-x" + i, service);
            jdbc.update("insert into sys_logs_business_error(id, service_name, create_time) values (?, ?, now())", service + "-x" + i, service);
        }
        // A limit of 5000 is out of range and falls back to 30 rows.
        assertEquals(30, post("/logs/runListShare", json("serviceName", service, "limit", 5000)).getJSONArray("data").size());
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("serviceName", service);
        form.add("page", "1");
        // Limit 0 also falls back to 30 rows, while count still reports all 34.
        form.add("limit", "0");
        JSONObject table = post("/logs/runList", form);
        assertEquals(30, table.getJSONArray("data").size());
        assertEquals(34, table.getLongValue("count"));
        assertEquals(30, post("/errorLog/listErrorLog", json("serviceName", service, "limit", -1)).getJSONArray("data").size());
    }

    @Test
    void runDetailKnownAndUnknown() {
        JSONObject detail = post("/logs/getRunDetail", json("id", service + "-r2"));
        assertEquals(0, detail.getIntValue("code"));
        assertEquals("zhangsan", detail.getJSONObject("data").getString("loginName"));
        // An unknown id answers code 1 with the not-found message.
        JSONObject missing = post("/logs/getRunDetail", json("id", "no-such-log"));
        assertEquals(1, missing.getIntValue("code"));
        assertEquals("日志不存在", missing.getString("msg"));
    }

    @Test
    void errorLogListAndDetail() {
        // A start time at the beginning of the second day drops e1, leaving e3 then e2.
        assertIds(post("/errorLog/listErrorLog", json("serviceName", service, "startTime", "2026-01-02 00:00:00")), 2, service + "-e3", service + "-e2");
        JSONObject detail = post("/errorLog/geErrorLogById", json("id", service + "-e1"));
        assertEquals("错误1", detail.getJSONObject("data").getString("errorLog"));
        JSONObject empty = post("/errorLog/geErrorLogById", json("id", ""));
        assertEquals(1, empty.getIntValue("code"));
        assertEquals("参数错误", empty.getString("msg"));
    }

    @Test
    void loginLogListAndDetail() {
        // The department filter partially matches the service name plus 研发, so l1 and l2 match and
        // l3's fixed department does not.
        assertIds(post("/loginLogger/listAll", json("department", service + "研发")), 2, service + "-l2", service + "-l1");
        assertIds(post("/loginLogger/listAll", json("loginName", service + "-u3")), 1, service + "-l3");
        JSONObject detail = post("/loginLogger/findId", json("id", service + "-l3"));
        assertEquals("市场部", detail.getJSONObject("data").getString("department"));
        assertEquals("参数错误", post("/loginLogger/findId", json()).getString("msg"));
    }

    @Test
    void insertOrDeleteMovesMatchingRunLogsToHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", service);
        // An end time late on the second day selects r1 and r2. Both are copied into
        // sys_logs_run_history and removed from sys_logs_run, leaving only r3.
        map.put("endTime", "2026-01-02 23:00:00");
        iSysLogsRunService.insertOrDelete(map);
        assertEquals(2, jdbc.queryForObject("select count(*) from sys_logs_run_history where service_name = ?", Integer.class, service));
        assertEquals(1, jdbc.queryForObject("select count(*) from sys_logs_run where service_name = ?", Integer.class, service));

        LogsRunModel model = new LogsRunModel();
        model.setServiceName(service);
        // Calling delete with just the service name removes the one remaining row and returns the
        // count, 1.
        assertEquals(1, iSysLogsRunService.delete(model));
        assertEquals(0, jdbc.queryForObject("select count(*) from sys_logs_run where service_name = ?", Integer.class, service));

        // deleteId returns a Result whose data is the number of rows deleted; an empty id gives
        // the parameter-error message.
        assertEquals(1, iSysLogsLoginService.deleteId(json("id", service + "-l1")).getData());
        assertEquals("参数错误", iSysLogsLoginService.deleteId(json("id", "")).getMsg());
    }

    @Test
    void everyCallIsLoggedWithMaskedParams() {
        // The extra phone, mail and idCard fields must be stored as ******** in operate_info, with
        // no trace of the raw phone value.
        post("/logs/getRunDetail", json("id", service + "-r1", "phone", "13812345678", "mail", "a.b@example.com", "idCard", "11010519491231002X"));
        String info = jdbc.queryForObject("select operate_info from sys_logs_run where operate_info like ?", String.class,
                "%" + service + "-r1%");
        assertTrue(info.contains("\"phone\":\"********\"") && info.contains("\"mail\":\"********\"") && info.contains("\"idCard\":\"********\""), info);
        assertFalse(info.contains("13812345678"));

        // Form values are masked the same way. The row is picked by "limit":"10", since form
        // values are logged as strings.
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("serviceName", service);
        form.add("phone", "13812345678");
        form.add("page", "1");
        form.add("limit", "10");
        post("/logs/runList", form);
        Map<String, Object> row = jdbc.queryForMap("select * from sys_logs_run where operate_info like ? and operate_info like '%\"limit\":\"10\"%'",
                "%" + service + "%");
        assertTrue(((String) row.get("operate_info")).contains("\"phone\":\"********\""));
        // service_name holds the logging service's own name, not the serviceName parameter, and
        // the call is logged with code 0 and a success result.
        assertEquals("hhh-logs", row.get("service_name"));
        assertEquals(0, row.get("code"));
        assertEquals("成功", row.get("result"));

        // 返回的Result中泛型data里的对象同样脱敏
        jdbc.update("insert into sys_logs_login(id, login_name, login_time) values (?, '13912345678', now())", service + "-lp");
        // The client still receives the raw loginName; only the stored copy of the reply is
        // masked.
        assertEquals("13912345678", post("/loginLogger/findId", json("id", service + "-lp")).getJSONObject("data").getString("loginName"));
        String detail = jdbc.queryForObject("select operate_info from sys_logs_run where operate_info like ?", String.class, "%" + service + "-lp%");
        assertTrue(detail.contains("\"loginName\":\"********\"") && !detail.contains("13912345678"), detail);

        // JSON数组请求体照常调用并记录
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The array body is stored under a body key in operate_info, as the LIKE pattern expects.
        String ids = "[\"" + service + "-r1\",\"" + service + "-r2\"]";
        assertEquals(0, JSONObject.parseObject(rest.postForObject("/logs/runList?page=1&limit=1", new HttpEntity<>(ids, headers), String.class)).getIntValue("code"));
        assertEquals(1, jdbc.queryForObject("select count(*) from sys_logs_run where operate_info like ?", Integer.class, "%\"body\":" + ids + "%"));

        // 返回对象的code为null时照常返回，不记作错误
        assertEquals("没有返回码", post("/test/nullCode", json("mark", service)).getString("msg"));
        assertEquals(0, jdbc.queryForObject("select count(*) from sys_logs_business_error where error_data like ?", Integer.class, "%" + service + "%"));
    }

    @Test
    void responseBodyWrittenAsBytesIsCapturedAndReachesTheClient() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // BodyReaderFilter hands a response wrapper down the chain. Bytes written to its output
        // stream are captured in getResult and also forwarded to the real response.
        new BodyReaderFilter().doFilter(new MockHttpServletRequest(), response, (req, res) -> {
            res.getOutputStream().write("{\"msg\":\"日志\"}".getBytes(StandardCharsets.UTF_8));
            assertEquals("{\"msg\":\"日志\"}", ((BodyReaderHttpServletResponseWrapper) res).getResult());
        });
        assertEquals("{\"msg\":\"日志\"}", response.getContentAsString(StandardCharsets.UTF_8));
    }

    @Test
    void aThrowingCallWritesAnErrorLogAndAnswersOtherError() {
        // A page value that is not a number makes the list call fail; the reply carries code 501
        // and a message equal to the stored error_log.
        JSONObject answer = post("/loginLogger/listAll", json("page", service));
        assertEquals(501, answer.getIntValue("code"));
        // The error row is found by the service name inside error_data, and its type names the
        // failing controller class.
        Map<String, Object> error = jdbc.queryForMap("select * from sys_logs_business_error where error_data like ?", "%" + service + "%");
        assertTrue(((String) error.get("type")).contains("SysLogsLoginController"));
        assertEquals(answer.getString("msg"), error.get("error_log"));
        // The run row with the error row's id has log type 0, the request and error message in
        // operate_info, and a recorded duration.
        Map<String, Object> run = jdbc.queryForMap("select * from sys_logs_run where id = ?", error.get("id"));
        assertEquals(0, run.get("log_type"));
        assertTrue(((String) run.get("operate_info")).contains(service) && ((String) run.get("operate_info")).contains(answer.getString("msg")));
        assertNotNull(run.get("time_spend"));
    }
}
