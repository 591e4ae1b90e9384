/*
 * MyBatis-Plus mapper for SysClient that inherits BaseMapper CRUD. Its list query takes a Page for
 * paging, with the search filter bound under the parameter name "map".
 */
package com.elvetec.cloud.framework.example.client.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.elvetec.cloud.framework.example.client.entity.SysClient;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 客户端认证信息 Mapper 接口
 * </p>
 *
 */
public interface SysClientMapper extends BaseMapper<SysClient> {

    Page<SysClient> list(Page<SysClient> searchPage, @Param("map") SysClient search);

}
