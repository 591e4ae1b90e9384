/*
 * Exposes POST endpoints under "example" that turn a JSON body into a SysClient filter or entity
 * and hand it to ISysClientService. The service pages results, saves and deletes. When a key is
 * absent, paging defaults to page 1 with 15 rows. Adding a client fills in generated credentials
 * and today's date before saving. One endpoint only throws a BusinessException, so the error
 * response can be seen.
 */
package com.elvetec.cloud.framework.example.client.controller;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.example.client.entity.SysClient;
import com.elvetec.cloud.framework.example.client.service.ISysClientService;
import com.elvetec.cloud.framework.megrez.utils.UserContextHolder;
import com.elvetec.cloud.framework.util.CommonUtil;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.exception.BusinessException;
import com.elvetec.cloud.framework.util.function.JSONFuncs;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例
 */
@RestController
@RequestMapping("example")
public class ExampleController {

    @Autowired
    private ISysClientService iSysClientService;


    @PostMapping("listClient")
    public TableResult listClient(@RequestBody JSONObject json) {
        // Body keys matching SysClient fields become the filter, and page and limit are read from
        // the same body separately; for example {"clientName":"a","page":3} gives page 3, limit
        // 15.
        SysClient search = json.toJavaObject(SysClient.class);
        int page = json.containsKey("page") ? json.getInteger("page") : 1;
        int limit = json.containsKey("limit") ? json.getInteger("limit") : 15;
        return iSysClientService.listClient(search, page, limit);
    }


    @PostMapping("listClient2")
    public TableResult listClient2(@RequestBody JSONObject json) {
        // The returned user is not used; the call only reads the current user context.
        UserContextHolder.get().getUserJwt();
        SysClient search = json.toJavaObject(SysClient.class);
        int page = json.containsKey("page") ? json.getInteger("page") : 1;
        int limit = json.containsKey("limit") ? json.getInteger("limit") : 15;
        return iSysClientService.listClient2(search, page, limit);
    }

    @PostMapping("addClient")
    public Result<SysClient> addClient(@RequestBody JSONObject json) throws Exception {
        // Arguments alternate between a required key and the message tied to it when that key is
        // empty.
        JSONFuncs.checkEmpty(json,
                "clientIp", "客户端ip不能为空",
                "clientName", "客户端名称不能为空"
        );
        UserContextHolder.get().getUserJwt();
        SysClient client = json.toJavaObject(SysClient.class);
        // The key and secret come from two separate GUID calls, and any clientKey or secret in the
        // body is overwritten.
        client.setClientKey(CommonUtil.GUID());
        client.setSecret(CommonUtil.GUID());
        client.setCreatedDate(LocalDate.now());
        iSysClientService.save(client);
        return new Result<>(CodeEnum.SUCCESS.get(), client, "保存成功");
    }


    @PostMapping("deleteClient")
    public Result<Boolean> deleteClient(@RequestBody JSONObject json) throws Exception {
        JSONFuncs.checkEmpty(json,"clientKey", "删除条件不足");
        // clientKey is used as the id for removeById, and its Boolean outcome is returned as the
        // data under the success code.
        return new Result<>(CodeEnum.SUCCESS.get(), iSysClientService.removeById(json.getString("clientKey")), "删除操作");
    }

    @PostMapping("errorTest")
    public Result<Boolean> errorTest(@RequestBody JSONObject json) {
        // No Result is ever returned here; the exception is left to whatever handles
        // BusinessException.
        throw new BusinessException("测试错误");
    }



}
