/*
 * Service contract for SysClient that adds two paged queries to IService CRUD. Each takes a filter
 * object, a page number starting at 1 and a page size.
 */
package com.elvetec.cloud.framework.example.client.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.elvetec.cloud.framework.example.client.entity.SysClient;
import com.elvetec.cloud.framework.util.result.TableResult;

/**
 * <p>
 * 客户端认证信息 服务类
 * </p>
 *
 */
public interface ISysClientService extends IService<SysClient> {

    TableResult listClient(SysClient search, int page, int limit);



    TableResult listClient2(SysClient search, int page, int limit);

}
