/*
 * Test endpoints under /test that mostly return canned responses. They fetch an agent token from
 * ITokenService, throw a BusinessException, and echo the request body with an extra field under
 * the success or business-error code. Others bind form parameters to a SysClient, answer true to
 * any query, and return a fixed five-row table.
 */
package com.elvetec.cloud.framework.example.client.controller;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.example.client.entity.SysClient;
import com.elvetec.cloud.framework.megrez.starter.auth.service.ITokenService;
import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.exception.BusinessException;
import com.elvetec.cloud.framework.util.result.Result;
import com.elvetec.cloud.framework.util.result.TableResult;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
public class TestController {

    @Autowired
    private ITokenService iTokenService;

    @GetMapping("agentToken")
    public String agentToken(){
        return iTokenService.getAgentToken();
    }



    @PostMapping("/errorTs")
    public Result errorTs() {
        throw new BusinessException("测试错误");
    }

    @PostMapping("/dataOsSuccess")
    public Result dataOsSuccess(@RequestBody JSONObject jsonObject) {
        // The caller's body object is changed in place: "re" is added as a string, replacing any
        // value already sent under that key.
        jsonObject.put("re", "10000000000");
        return new Result(CodeEnum.SUCCESS.get(), jsonObject, "测试成功");
    }

    @PostMapping("/dataOsError")
    public Result dataOsError(@RequestBody JSONObject jsonObject) {
        jsonObject.put("re", "10000000000");
        // The payload matches dataOsSuccess and only the code differs, so a client's handling of
        // the two codes can be compared.
        return new Result(CodeEnum.BUSINESS_ERROR.get(), jsonObject, "测试失败");
    }

    @PostMapping("/dataForm")
    public Result dataForm(SysClient client) {
        return new Result(CodeEnum.SUCCESS.get(), client, "");
    }

    @GetMapping("/bl")
    public boolean bl(int i, int c){
        return true;
    }






    @PostMapping("/table")
    public TableResult table(@RequestBody JSONObject jsonObject){
        // Five rows with the same date, name and address.
        List<JSONObject> list = new ArrayList<>();
        JSONObject data = new JSONObject();
        data.put("date", "2016-05-02");
        data.put("name", "王小虎");
        data.put("address", "上海市普陀区金沙江路 1518 弄");
        JSONObject data1 = new JSONObject();
        data1.put("date", "2016-05-02");
        data1.put("name", "王小虎");
        data1.put("address", "上海市普陀区金沙江路 1518 弄");
        JSONObject data2 = new JSONObject();
        data2.put("date", "2016-05-02");
        data2.put("name", "王小虎");
        data2.put("address", "上海市普陀区金沙江路 1518 弄");
        JSONObject data3 = new JSONObject();
        data3.put("date", "2016-05-02");
        data3.put("name", "王小虎");
        data3.put("address", "上海市普陀区金沙江路 1518 弄");
        JSONObject data4 = new JSONObject();
        data4.put("date", "2016-05-02");
        data4.put("name", "王小虎");
        data4.put("address", "上海市普陀区金沙江路 1518 弄");


        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);

        // The total is fixed at 15, separate from the five rows in the list, so a paging client
        // shows a count of 15.
        return new TableResult(CodeEnum.SUCCESS.get(), list, 15L, "");
    }

}
