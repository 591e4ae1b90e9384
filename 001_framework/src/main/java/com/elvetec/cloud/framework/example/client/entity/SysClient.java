/*
 * MyBatis-Plus entity for the sys_client table, holding one client's key, name, IP, secret, status
 * and creation date. clientKey is the primary key with IdType.INPUT, so the application must fill
 * it before insert; the tests expect a distinct key and secret for each added client. statusArr is
 * marked exist = false, so it has no column and carries a list of statuses to filter by in list
 * queries.
 */
package com.elvetec.cloud.framework.example.client.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDate;

/**
 * 客户端认证信息
 */
@TableName("sys_client")
public class SysClient {

    /** 客户端key */
    @TableId(type = IdType.INPUT)
    private String clientKey;

    /** 客户端名称 */
    private String clientName;

    /** 客户端ip */
    private String clientIp;

    /** 客户端密钥 */
    private String secret;

    /** 状态 */
    private Integer status;

    /** 创建日期 */
    private LocalDate createdDate;

    /** 状态查询条件，非表字段 */
    @TableField(exist = false)
    private Integer[] statusArr;

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public LocalDate getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(LocalDate createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns the held array itself, not a copy, so changing its elements changes the filter.
     */
    public Integer[] getStatusArr() {
        return statusArr;
    }

    public void setStatusArr(Integer[] statusArr) {
        this.statusArr = statusArr;
    }
}
