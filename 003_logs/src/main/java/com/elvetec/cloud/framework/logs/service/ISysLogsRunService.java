package com.elvetec.cloud.framework.logs.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.elvetec.cloud.framework.logs.entity.SysLogsRun;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.util.result.TableResult;

import java.util.Map;

/**
 * <p>
 * 系统日志信息表 服务类
 * </p>
 */
public interface ISysLogsRunService extends IService<SysLogsRun> {
    /***
     * 根据条件查询
     * @param searchBean
     * @param page
     * @param pageSize
     * @return
     */
    TableResult list(LogsRunModel searchBean, int page, int pageSize) throws Exception;

    /***
     * 根据条件增删
     * @param map
     */
    void insertOrDelete(Map map);

    /***
     * 根据条件 删除
     * @param model
     * @return
     */
    Integer delete(LogsRunModel model);
}
