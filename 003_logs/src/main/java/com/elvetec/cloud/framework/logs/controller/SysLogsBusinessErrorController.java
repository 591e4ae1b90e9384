/*
 * Serves error logs under errorLog with a paged search driven by a JSON body and a single-record
 * lookup. Both hand off to ISysLogsBusinessErrorService, which returns the finished result
 * objects.
 */
package com.elvetec.cloud.framework.logs.controller;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.logs.service.ISysLogsBusinessErrorService;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 错误日志Controller
 */
@RestController
@RequestMapping("errorLog")
public class SysLogsBusinessErrorController {
    @Autowired
    private ISysLogsBusinessErrorService iSysLogsBusinessErrorService;


    @PostMapping("/listErrorLog")
    public TableResult listPerson(@RequestBody JSONObject jsonObject){
        int page = jsonObject.getInteger("page") != null ? jsonObject.getInteger("page"):1;
        int limit = jsonObject.getInteger("limit") != null ? jsonObject.getInteger("limit"):30;
        // page defaults to 1 and limit to 30 when absent, and a limit outside 1..1000 is reset to
        // 30, so 2000 becomes 30, before the body is mapped to LogsRunModel as the filter.
        if(limit > 1000 || limit < 1) limit = 30;
        LogsRunModel searchBean = jsonObject.toJavaObject(LogsRunModel.class);
        return iSysLogsBusinessErrorService.list(searchBean,page,limit);
    }

    @PostMapping("/geErrorLogById")
    public Result geErrorLogById(@RequestBody JSONObject json) throws Exception {
         // The id check and the not-found handling live in the service; this method only forwards
         // the body.
         return  iSysLogsBusinessErrorService.geErrorLogById(json);
    }
}
