/*
 * Implements the SysClient service on MyBatis-Plus ServiceImpl, running both paged queries through
 * its baseMapper. listClient builds its filter conditions in code, while listClient2 passes the
 * filter object straight to the mapper's list query. Both wrap the page records and total count in
 * a success TableResult.
 */
package com.elvetec.cloud.framework.example.client.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.elvetec.cloud.framework.example.client.entity.SysClient;
import com.elvetec.cloud.framework.example.client.mapper.SysClientMapper;
import com.elvetec.cloud.framework.example.client.service.ISysClientService;
import com.elvetec.cloud.framework.util.CommonUtil;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.result.TableResult;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 客户端认证信息 服务实现类
 * </p>
 *
 */
@Service
public class SysClientServiceImpl extends ServiceImpl<SysClientMapper, SysClient> implements ISysClientService {

    @Override
    public TableResult listClient(SysClient search, int page, int limit) {
        LambdaQueryWrapper<SysClient> queryWrapper = new LambdaQueryWrapper<>();
        // A non-empty name adds an exact equality condition; an empty or null name leaves names
        // unfiltered.
        if(CommonUtil.isNotEmpty(search.getClientName())){
            queryWrapper.eq(SysClient::getClientName, search.getClientName());
        }
        // A null or empty status array adds no condition; {1,2} adds status IN (1,2).
        if(null != search.getStatusArr() && search.getStatusArr().length > 0){
            queryWrapper.in(SysClient::getStatus, search.getStatusArr());
        }
        // Newest created date comes first, which keeps pages in a stable order.
        queryWrapper.orderByDesc(SysClient::getCreatedDate);
        // Page(current, size): page 2 with limit 15 skips (2-1)*15 = 15 rows and returns up to 15.
        IPage<SysClient> searchPage = new Page<>(page, limit);
        searchPage = this.baseMapper.selectPage(searchPage, queryWrapper);
        return new TableResult(CodeEnum.SUCCESS.get(), searchPage.getRecords(), searchPage.getTotal(), "");
    }

    @Override
    public TableResult listClient2(SysClient search, int page, int limit) {
        Page<SysClient> list = baseMapper.list(new Page<>(page, limit), search);
        // Same result shape as listClient, but with the message "查询成功" in place of an empty one.
        return new TableResult(CodeEnum.SUCCESS.get(), list.getRecords(), list.getTotal(), "查询成功");
    }
}
