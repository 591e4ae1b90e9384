/*
 * Service contract for error logs on top of IService's CRUD. It offers a paged search that takes a
 * LogsRunModel filter with int page and page size, and a detail lookup that reads id from a JSON
 * body and returns a complete Result for the controller.
 */
package com.elvetec.cloud.framework.logs.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.elvetec.cloud.framework.logs.entity.SysLogsBusinessError;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

public interface ISysLogsBusinessErrorService extends IService<SysLogsBusinessError> {
    /***
     * 根据条件查询
     * @param searchBean
     * @param page
     * @param pageSize
     * @return
     */
    TableResult list(LogsRunModel searchBean, int page, int pageSize);

    /**
     * 错误详情
     * @param json
     * @return
     */
    Result geErrorLogById(JSONObject json);
}
