package com.elvetec.cloud.framework.logs.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.elvetec.cloud.framework.logs.entity.SysLogsDataEdit;

/**
 * <p>
 * 记录数据变动的日志表 服务类
 * </p>
 */
public interface ISysLogsDataEditService extends IService<SysLogsDataEdit> {

}
