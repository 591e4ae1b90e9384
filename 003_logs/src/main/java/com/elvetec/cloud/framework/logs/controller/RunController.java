/*
 * Exposes HTTP endpoints under /logs for paging through run logs and fetching one run log by id,
 * and hands all of them to ISysLogsRunService. The two list endpoints differ only in where their
 * input comes from: one binds page, limit and search fields from request parameters, the other
 * reads them from a JSON body. Both limit the page size before calling the service.
 */
package com.elvetec.cloud.framework.logs.controller;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.logs.entity.SysLogsRun;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.logs.service.ISysLogsRunService;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 日志查询入口
 */
@RestController
@RequestMapping("/logs")
public class RunController {
    @Autowired
    private ISysLogsRunService iSysLogsRunService;

    @PostMapping("/runList")
    public TableResult list(LogsRunModel searchBean, int page, int limit) throws Exception{
        // Any limit outside 1..1000 falls back to 30, so limit=0 and limit=5000 both query 30
        // rows; page is passed on unchecked.
        if(limit > 1000 || limit < 1) limit = 30;
        return iSysLogsRunService.list(searchBean,page,limit);
    }
    @PostMapping("/runListShare")
    public TableResult list(@RequestBody JSONObject json) throws Exception{
        // A missing page or limit key defaults to 1 or 30; the whole body is then also mapped onto
        // LogsRunModel for the search fields.
        int page = json.getInteger("page") != null ? json.getInteger("page"):1;
        int limit = json.getInteger("limit") != null ? json.getInteger("limit"):30;
        if(limit > 1000 || limit < 1) limit = 30;
        LogsRunModel searchBean = json.toJavaObject(LogsRunModel.class);
        return iSysLogsRunService.list(searchBean,page,limit);
    }

    @PostMapping("/getRunDetail")
    public Result getDetail(@RequestBody JSONObject json) {
        SysLogsRun run = iSysLogsRunService.getById(json.getString("id"));
        // A lookup that finds nothing returns the business-error code with null data instead of
        // success with null.
        if(null == run) {
            return new Result(CodeEnum.BUSINESS_ERROR.get(),null,"日志不存在");
        }
        return new Result(CodeEnum.SUCCESS.get(),run,"");
    }
}
