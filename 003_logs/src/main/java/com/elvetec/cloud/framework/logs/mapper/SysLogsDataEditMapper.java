package com.elvetec.cloud.framework.logs.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.elvetec.cloud.framework.logs.entity.SysLogsDataEdit;

/**
 * <p>
 * 记录数据变动的日志表 Mapper 接口
 * </p>
 */
public interface SysLogsDataEditMapper extends BaseMapper<SysLogsDataEdit> {

}
