/*
 * Login-log service contract that adds to IService a paged list filtered by a SysLogsLogin
 * example, plus a lookup and a delete by an id read from a JSON body, each returning a ready-made
 * result.
 */
package com.elvetec.cloud.framework.logs.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.elvetec.cloud.framework.logs.entity.SysLogsLogin;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

/**
 * <p>
 * 系统登录日志信息表 服务类
 * </p>
 */
public interface ISysLogsLoginService extends IService<SysLogsLogin> {
    /**
     * Page and limit are long here, whereas the run-log and error-log services take int.
     */
    TableResult list(SysLogsLogin sysLogsLogin, long page, long limit);

    /**
     * 日志查询
     * @param json
     * @return
     */
    Result selectId(JSONObject json);

    /**
     * 删除
     * @param json
     * @return
     */
    Result deleteId(JSONObject json);

}
