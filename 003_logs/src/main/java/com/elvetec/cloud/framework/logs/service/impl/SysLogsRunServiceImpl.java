/*
 * Implements run-log access over SysLogsRunMapper. Paging goes to the mapper's custom list query
 * and wraps the records and total in a TableResult. insertOrDelete runs a bulk insert and then a
 * bulk delete as one unit, and delete passes a condition model straight to the mapper.
 */
package com.elvetec.cloud.framework.logs.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.elvetec.cloud.framework.logs.entity.SysLogsRun;
import com.elvetec.cloud.framework.logs.mapper.SysLogsRunMapper;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.logs.service.ISysLogsRunService;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.result.TableResult;

import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 系统日志信息表 服务实现类
 * </p>
 */
@Service
public class SysLogsRunServiceImpl extends ServiceImpl<SysLogsRunMapper, SysLogsRun> implements ISysLogsRunService {

    /**
     * 列表
     *
     * @param searchBean
     * @param page
     * @param pageSize
     * @return
     */
    @Override
    public TableResult list(LogsRunModel searchBean, int page, int pageSize) {
        // The mapper fills the Page: its records become the table rows and its total becomes the
        // match count reported to the caller.
        Page<SysLogsRun> runPage = baseMapper.list(new Page<>(page, pageSize), searchBean);
        return new TableResult(CodeEnum.SUCCESS.get(), runPage.getRecords(), runPage.getTotal(), "");
    }

    /**
     * Both statements share one transaction, so a runtime exception from deleteList also rolls
     * back the rows insertList added.
     */
    @Override
    @Transactional
    public void insertOrDelete(Map map) {
        baseMapper.insertList(map);
        baseMapper.deleteList(map);
    }

    @Override
    public Integer delete(LogsRunModel model) {
        return baseMapper.delete(model);
    }
}
