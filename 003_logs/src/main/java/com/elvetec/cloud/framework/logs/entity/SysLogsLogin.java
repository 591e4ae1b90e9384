/*
 * MyBatis-Plus entity for the sys_logs_login table, one row per login attempt, holding login name,
 * person's name, department, time, IP, outcome and result text. The id uses IdType.INPUT and is
 * assigned by the application; the tests insert rows whose ids are built from their service name.
 */
package com.elvetec.cloud.framework.logs.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

/**
 * 系统登录日志
 */
@TableName("sys_logs_login")
public class SysLogsLogin {

    /** 主键 */
    @TableId(type = IdType.INPUT)
    private String id;

    /** 登录名 */
    private String loginName;

    /** 姓名 */
    private String name;

    /** 部门 */
    private String department;

    /** 登录时间 */
    private LocalDateTime loginTime;

    /** 登录IP */
    private String ip;

    /** 成功/失败 */
    private String successOrFail;

    /** 登录结果说明 */
    private String loginResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The login-log list filters this field by partial match: a filter of a service name plus 研发
     * finds that name plus 研发部.
     */
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public LocalDateTime getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(LocalDateTime loginTime) {
        this.loginTime = loginTime;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Free text, not a boolean, so callers compare it as a string.
     */
    public String getSuccessOrFail() {
        return successOrFail;
    }

    public void setSuccessOrFail(String successOrFail) {
        this.successOrFail = successOrFail;
    }

    public String getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(String loginResult) {
        this.loginResult = loginResult;
    }
}
