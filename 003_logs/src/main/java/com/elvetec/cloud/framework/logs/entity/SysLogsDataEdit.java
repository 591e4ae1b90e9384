/*
 * MyBatis-Plus entity for the sys_logs_data_edit table, one row per data-changing call. It holds
 * the endpoint, the request text as beforeData, the response text as atherData, and the time,
 * service and user. The id uses IdType.INPUT, so the application assigns it before insert.
 */
package com.elvetec.cloud.framework.logs.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

/**
 * 数据变动日志
 */
@TableName("sys_logs_data_edit")
public class SysLogsDataEdit {

    /** 主键，与运行日志一致 */
    @TableId(type = IdType.INPUT)
    private String id;

    /** 修改接口 */
    private String type;

    /** 修改前数据(请求参数) */
    private String beforeData;

    /** 修改后数据(返回内容) */
    private String atherData;

    /** 记录时间 */
    private LocalDateTime createTime;

    /** 服务名称 */
    private String serviceName;

    /** 登录名 */
    private String loginName;

    /** 用户姓名 */
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBeforeData() {
        return beforeData;
    }

    public void setBeforeData(String beforeData) {
        this.beforeData = beforeData;
    }

    /**
     * The accessors follow the field name atherData; MyBatis-Plus derives the column from the
     * property, so renaming either one changes the mapping.
     */
    public String getAtherData() {
        return atherData;
    }

    public void setAtherData(String atherData) {
        this.atherData = atherData;
    }

    /**
     * A LocalDateTime carries no time zone; the stored value is whatever local time the caller
     * set.
     */
    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
