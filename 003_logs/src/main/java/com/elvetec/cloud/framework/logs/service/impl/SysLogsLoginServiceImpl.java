/*
 * Implements login-log queries over SysLogsLoginMapper. The list builds a MyBatis-Plus lambda
 * query that selects a fixed set of columns, adds optional fuzzy filters on login name and
 * department, sorts by login time with the newest first and pages the result with selectPage.
 * Lookup and delete both reject an empty id before touching the table.
 */
package com.elvetec.cloud.framework.logs.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.elvetec.cloud.framework.logs.entity.SysLogsLogin;
import com.elvetec.cloud.framework.logs.mapper.SysLogsLoginMapper;
import com.elvetec.cloud.framework.logs.service.ISysLogsLoginService;
import com.elvetec.cloud.framework.util.CommonUtil;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统登录日志信息表 服务实现类
 * </p>
 */
@Service
public class SysLogsLoginServiceImpl extends ServiceImpl<SysLogsLoginMapper, SysLogsLogin> implements ISysLogsLoginService {
    private static final Logger log = LoggerFactory.getLogger(SysLogsLoginServiceImpl.class);

    @Override
    public TableResult list(SysLogsLogin sysLogsLogin, long page, long limit) {
        LambdaQueryWrapper<SysLogsLogin> wrapper = new QueryWrapper<SysLogsLogin>().lambda();
        // Only these eight columns are read, so list rows carry null in every other field; the
        // full record comes from selectId.
        wrapper.select(SysLogsLogin::getId, SysLogsLogin::getLoginName, SysLogsLogin::getDepartment, SysLogsLogin::getName,
                SysLogsLogin::getLoginTime, SysLogsLogin::getIp, SysLogsLogin::getSuccessOrFail, SysLogsLogin::getLoginResult);
        // Each filter is added only for a non-empty value and uses LIKE, so loginName adm matches
        // admin and sysadm; with both fields empty the list returns every login log.
        if (CommonUtil.isNotEmpty(sysLogsLogin.getLoginName())) {
            wrapper.like(SysLogsLogin::getLoginName, sysLogsLogin.getLoginName());
        }
        if (CommonUtil.isNotEmpty(sysLogsLogin.getDepartment())) {
            wrapper.like(SysLogsLogin::getDepartment, sysLogsLogin.getDepartment());
        }
        // Sorting before paging keeps page 1 as the most recent logins.
        wrapper.orderByDesc(SysLogsLogin::getLoginTime);
        // page and limit become the Page, so page 3 with limit 30 yields rows 61 to 90 of the
        // sorted result together with the overall total.
        Page<SysLogsLogin> iPage = baseMapper.selectPage(new Page<>(page, limit), wrapper);
        return new TableResult(CodeEnum.SUCCESS.get(), iPage.getRecords(), iPage.getTotal(), "成功");
    }

    /**
     * 日志单条查询
     * @param json
     * @return
     */
    @Override
    public Result selectId(JSONObject json) {
        String  id = json.getString("id");
        // A blank or absent id gives a business error with a parameter-error message; otherwise a
        // missing row still returns success with null data.
        if (CommonUtil.isEmpty(id)) {
            return new Result(CodeEnum.BUSINESS_ERROR.get(), null, "参数错误");
        }
       SysLogsLogin sysLogsLogin = baseMapper.selectById(id);
        return new Result(CodeEnum.SUCCESS.get(),sysLogsLogin,"查询成功");
    }
    @Override
    public Result deleteId(JSONObject json) {
        String  id = json.getString("id");
        if (CommonUtil.isEmpty(id)) {
            return new Result(CodeEnum.BUSINESS_ERROR.get(), null, "参数错误");
        }
        // Data holds the affected-row count from deleteById: 1 when the row existed and 0 when it
        // did not, both under the success code.
        return new Result(CodeEnum.SUCCESS.get(),baseMapper.deleteById(id),"删除成功");
    }
}
