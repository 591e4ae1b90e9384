/*
 * Handles login-log requests under loginLogger: a paged login-log list, a lookup by id, and two
 * endpoints that page through run logs instead. Login queries go to ISysLogsLoginService and
 * run-log queries to ISysLogsRunService. Every list endpoint applies the same default-and-cap rule
 * to limit before delegating.
 */
package com.elvetec.cloud.framework.logs.controller;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.logs.entity.SysLogsLogin;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.logs.service.ISysLogsLoginService;
import com.elvetec.cloud.framework.logs.service.ISysLogsRunService;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 系统登录日志信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("loginLogger")
public class SysLogsLoginController {

    @Autowired
    private ISysLogsLoginService iSysLogsLoginService;

    /**
     * Used only by runListShare and findName, which search run logs, not login logs.
     */
    @Autowired
    private ISysLogsRunService iSysLogsRunService;

    @PostMapping("/listAll")
    public TableResult list(@RequestBody JSONObject json) throws Exception {
        // Reads long values with containsKey rather than a null check, so a key sent with a null
        // value reads as 0: limit 0 is then reset to 30, but page 0 is passed on as is.
        long limit = json.containsKey("limit") ? json.getLongValue("limit") : 30;
        if(limit > 1000 || limit < 1) limit = 30;
        long page = json.containsKey("page") ? json.getLongValue("page") : 1;
        // The body becomes a SysLogsLogin used as a filter; the service reads only its loginName
        // and department.
        SysLogsLogin sysLogsLogin = json.toJavaObject(SysLogsLogin.class);
        return iSysLogsLoginService.list(sysLogsLogin,page,limit);
    }

    /**
     * 日志单条数据查询
     * @param json
     * @return
     */
    @PostMapping("/findId")
    public Result findId(@RequestBody JSONObject json){
        return iSysLogsLoginService.selectId(json);
    }

    /**
     * Same defaults, cap and run-log service call as RunController's runListShare, reachable under
     * the loginLogger path.
     */
    @PostMapping("/runListShare")
    public TableResult runListShare(@RequestBody JSONObject json) throws Exception {
        int page = json.getInteger("page") != null ? json.getInteger("page"):1;
        int limit = json.getInteger("limit") != null ? json.getInteger("limit"):30;
        if(limit > 1000 || limit < 1) limit = 30;
        LogsRunModel searchBean = json.toJavaObject(LogsRunModel.class);
        return iSysLogsRunService.list(searchBean,page,limit);
    }

    /**
     * No extra name filtering happens here; this runs the identical run-log search as
     * runListShare.
     */
    @PostMapping("/findName")
    public TableResult findName(@RequestBody JSONObject json) throws Exception {
        int page = json.getInteger("page") != null ? json.getInteger("page"):1;
        int limit = json.getInteger("limit") != null ? json.getInteger("limit"):30;
        if(limit > 1000 || limit < 1) limit = 30;
        LogsRunModel searchBean = json.toJavaObject(LogsRunModel.class);
        return iSysLogsRunService.list(searchBean,page,limit);
    }

}
