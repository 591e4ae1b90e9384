package com.elvetec.cloud.framework.logs.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.elvetec.cloud.framework.logs.entity.SysLogsLogin;

/**
 * <p>
 * 系统登录日志信息表 Mapper 接口
 * </p>
 */
public interface SysLogsLoginMapper extends BaseMapper<SysLogsLogin> {

}
