package com.elvetec.cloud.framework.logs.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.elvetec.cloud.framework.logs.entity.SysLogsBusinessError;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper 接口
 */
public interface SysLogsBusinessErrorMapper extends BaseMapper<SysLogsBusinessError> {
    /***
     * 多条件查询
     * @param page
     * @param searchBean
     * @return
     */
    Page<SysLogsBusinessError> list(Page page, @Param("map") LogsRunModel searchBean);
}
