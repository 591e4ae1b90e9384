/*
 * MyBatis-Plus entity for the sys_logs_business_error table, one row per failed call, holding the
 * endpoint, error message, request parameters, error line, time and caller. The id is supplied by
 * the application (IdType.INPUT); the failing-call test reads the sys_logs_run row with the same
 * id, which has log type 0. Fields map to snake_case columns such as error_log, error_data and
 * create_time, as the tests' SQL shows.
 */
package com.elvetec.cloud.framework.logs.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

/**
 * 业务错误日志
 */
@TableName("sys_logs_business_error")
public class SysLogsBusinessError {

    /** 主键，与运行日志一致 */
    @TableId(type = IdType.INPUT)
    private String id;

    /** 出错接口 */
    private String type;

    /** 错误信息 */
    private String errorLog;

    /** 请求参数 */
    private String errorData;

    /** 出错行号 */
    private Integer errorLine;

    /** 记录时间 */
    private LocalDateTime createTime;

    /** 服务名称 */
    private String serviceName;

    /** 登录名 */
    private String loginName;

    /** 用户姓名 */
    private String username;

    /**
     * Must be set before insert, because with IdType.INPUT nothing generates it.
     */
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

    public String getErrorLog() {
        return errorLog;
    }

    public void setErrorLog(String errorLog) {
        this.errorLog = errorLog;
    }

    public String getErrorData() {
        return errorData;
    }

    public void setErrorData(String errorData) {
        this.errorData = errorData;
    }

    /**
     * A boxed Integer, so a row can have no line number.
     */
    public Integer getErrorLine() {
        return errorLine;
    }

    public void setErrorLine(Integer errorLine) {
        this.errorLine = errorLine;
    }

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
