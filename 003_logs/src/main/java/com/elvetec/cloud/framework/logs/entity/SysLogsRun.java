/*
 * MyBatis-Plus entity for the sys_logs_run table, one row per handled request. It holds endpoint,
 * service, operation, request and response text, time, IP, caller, outcome, return code, message
 * and duration. The id uses IdType.INPUT. When a call throws, this row gets log type 0 and a
 * sys_logs_business_error row is written under the same id. Run lists return these rows newest
 * first.
 */
package com.elvetec.cloud.framework.logs.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

/**
 * 系统运行日志
 */
@TableName("sys_logs_run")
public class SysLogsRun {

    /** 主键 */
    @TableId(type = IdType.INPUT)
    private String id;

    /** 日志类型：4 操作，0 出错 */
    private Integer logType;

    /** 接口地址 */
    private String logSrc;

    /** 服务名称 */
    private String serviceName;

    /** 操作名称 */
    private String operateName;

    /** 操作内容：请求参数与返回内容 */
    private String operateInfo;

    /** 操作时间 */
    private LocalDateTime operateTime;

    /** 请求IP */
    private String ip;

    /** 登录名 */
    private String loginName;

    /** 用户姓名 */
    private String username;

    /** 结果：成功/失败 */
    private String result;

    /** 返回码 */
    private Integer code;

    /** 返回信息 */
    private String msg;

    /** 耗时(毫秒) */
    private String timeSpend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getLogType() {
        return logType;
    }

    public void setLogType(Integer logType) {
        this.logType = logType;
    }

    public String getLogSrc() {
        return logSrc;
    }

    public void setLogSrc(String logSrc) {
        this.logSrc = logSrc;
    }

    /**
     * Names the service that did the logging: the logging service's own calls store hhh-logs here,
     * not the serviceName request parameter.
     */
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    /**
     * Stored with sensitive request values such as phone, mail and idCard replaced by ********,
     * while the client still receives the unmasked reply.
     */
    public String getOperateInfo() {
        return operateInfo;
    }

    public void setOperateInfo(String operateInfo) {
        this.operateInfo = operateInfo;
    }

    public LocalDateTime getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(LocalDateTime operateTime) {
        this.operateTime = operateTime;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * An Integer, so it may be null; the tests expect a reply with a null code to be returned
     * normally and not logged as an error.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Milliseconds kept as text; convert it before comparing or adding durations.
     */
    public String getTimeSpend() {
        return timeSpend;
    }

    public void setTimeSpend(String timeSpend) {
        this.timeSpend = timeSpend;
    }
}
