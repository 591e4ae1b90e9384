/*
 * Data access for run logs. CRUD comes from BaseMapper, and the declared methods add a paged
 * search whose filter model is bound as map, a bulk insert and a bulk delete driven by a Map, and
 * a delete by LogsRunModel conditions.
 */
package com.elvetec.cloud.framework.logs.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.elvetec.cloud.framework.logs.entity.SysLogsRun;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 系统日志信息表 Mapper 接口
 * </p>
 */
public interface SysLogsRunMapper extends BaseMapper<SysLogsRun> {
    /***
     * 多条件查询
     * @param page
     * @param searchBean
     * @return
     */
    Page<SysLogsRun> list(Page page, @Param("map") LogsRunModel searchBean);

    /**
     * SysLogsRunServiceImpl.insertOrDelete calls insertList and then deleteList with the same map
     * inside one transaction.
     */
    void deleteList(@Param("map") Map map);
    void insertList(@Param("map") Map  map);

    /***
     * 条件删除
     * @param model
     * @return
     */
    Integer delete(LogsRunModel model);

}
