/*
 * Implements the error-log service over SysLogsBusinessErrorMapper. The list method wraps the page
 * request in a MyBatis-Plus Page, lets the mapper's custom list query fill it, and turns the
 * records and total into a TableResult. The lookup validates the id first and then reads one row
 * by primary key.
 */
package com.elvetec.cloud.framework.logs.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.elvetec.cloud.framework.logs.entity.SysLogsBusinessError;
import com.elvetec.cloud.framework.logs.mapper.SysLogsBusinessErrorMapper;
import com.elvetec.cloud.framework.logs.model.LogsRunModel;
import com.elvetec.cloud.framework.logs.service.ISysLogsBusinessErrorService;
import com.elvetec.cloud.framework.util.CommonUtil;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 */
@Service
public class SysLogsBusinessErrorServiceImpl extends ServiceImpl<SysLogsBusinessErrorMapper, SysLogsBusinessError> implements ISysLogsBusinessErrorService {
    private static final Logger log = LoggerFactory.getLogger(SysLogsBusinessErrorServiceImpl.class);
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
        // The Page goes in as the first mapper argument and comes back holding that page's records
        // and the total match count; page 2 with size 30 asks for rows 31 to 60.
        Page<SysLogsBusinessError> runPage = baseMapper.list(new Page<>(page, pageSize), searchBean);
        return new TableResult(CodeEnum.SUCCESS.get(), runPage.getRecords(), runPage.getTotal(), "");
    }

    @Override
    public Result geErrorLogById(JSONObject json) {
        String eId  = json.getString("id");
        // A missing or empty id returns a business error with a parameter-error message and never
        // reaches the database.
        if (CommonUtil.isEmpty(eId)) {
            return new Result(CodeEnum.BUSINESS_ERROR.get(), null, "参数错误");
        }
        SysLogsBusinessError sysLogsBusinessError = baseMapper.selectById(eId);
        // When no row matches, data is null but the code is still success, unlike
        // RunController.getDetail, which reports a business error.
        return new Result(CodeEnum.SUCCESS.get(),sysLogsBusinessError,"查询成功");
    }
}
