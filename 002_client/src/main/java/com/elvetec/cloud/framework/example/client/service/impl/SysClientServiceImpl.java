/*
 * Runs paged client queries over the SysClient mapper in two ways: listClient builds lambda
 * conditions and calls the built-in selectPage, while listClient2 passes the paging object and the
 * search entity to the mapper's own list method. Both return the page's records and total row
 * count in a TableResult with a success code.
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
 * 服务实现类
 * </p>
 */
@Service
public class SysClientServiceImpl extends ServiceImpl<SysClientMapper, SysClient> implements ISysClientService {


	/**
	 * mybatis-plus插件使用
	 * 分页
	 */
	@Override
	public TableResult listClient(SysClient search, int page, int limit) {
		/**
		 * 构造拼接查询条件
		 */
		LambdaQueryWrapper<SysClient> queryWrapper = new LambdaQueryWrapper<>();
		// A null or empty name adds no filter; otherwise the match is exact equality, not a
		// partial match.
		if (CommonUtil.isNotEmpty(search.getClientName())) {
			queryWrapper.eq(SysClient::getClientName, search.getClientName());
		}
		/**
		 *　拼接状态查询条件 状态 in (1, 2)
		 */
		queryWrapper.in(SysClient::getStatus, 1, 2);
		/**
		 * 排序
		 */
		queryWrapper.orderByDesc(SysClient::getCreatedDate);
		/**
		 *分页参数 通过mybatis-plus插件分页
		 */
		IPage<SysClient> searchPage = new Page<SysClient>(page, limit);
		// Page numbers start at 1: page 2 with limit 15 asks for rows 16 to 30 of the sorted
		// results, and the returned page also holds the total match count.
		searchPage = baseMapper.selectPage(searchPage, queryWrapper);
		return new TableResult(CodeEnum.SUCCESS.get(), searchPage.getRecords(), searchPage.getTotal(), "");
	}

	@Override
	public TableResult listClient2(SysClient search, int page, int limit) {
		/**
		 *分页参数 通过自定义mapper方法分页查询
		 */
		Page<SysClient> searchPage = new Page<SysClient>(page, limit);

		// Filtering here depends solely on how the mapper's list method uses the search object;
		// the name and status conditions from listClient are not applied.
		Page<SysClient> list = baseMapper.list(searchPage, search);
		return new TableResult(CodeEnum.SUCCESS.get(), list.getRecords(), list.getTotal(), "查询成功");
	}

}
