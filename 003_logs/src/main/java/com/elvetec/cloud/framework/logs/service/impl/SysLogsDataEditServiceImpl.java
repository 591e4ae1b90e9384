package com.elvetec.cloud.framework.logs.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.elvetec.cloud.framework.logs.entity.SysLogsDataEdit;
import com.elvetec.cloud.framework.logs.mapper.SysLogsDataEditMapper;
import com.elvetec.cloud.framework.logs.service.ISysLogsDataEditService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 记录数据变动的日志表 服务实现类
 * </p>
 */
@Service
public class SysLogsDataEditServiceImpl extends ServiceImpl<SysLogsDataEditMapper, SysLogsDataEdit> implements ISysLogsDataEditService {

}
