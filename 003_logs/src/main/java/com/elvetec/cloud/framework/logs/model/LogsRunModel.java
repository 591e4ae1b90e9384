/*
 * Query conditions for run log lists and deletes: service name, login name, user name and a time
 * window.
 */
package com.elvetec.cloud.framework.logs.model;

/**
 * 日志查询条件
 */
public class LogsRunModel {

    /** 服务名称 */
    private String serviceName;

    /** 登录名，模糊匹配 */
    private String loginName;

    /** 用户姓名，模糊匹配 */
    private String username;

    /** 开始时间 yyyy-MM-dd HH:mm:ss */
    private String startTime;

    /** 结束时间 yyyy-MM-dd HH:mm:ss */
    private String endTime;

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Calling delete with only serviceName set removes that service's remaining run rows, as the
     * history test shows.
     */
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

    public String getStartTime() {
        return startTime;
    }

    /**
     * Times are kept as text and are not parsed or checked here.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
