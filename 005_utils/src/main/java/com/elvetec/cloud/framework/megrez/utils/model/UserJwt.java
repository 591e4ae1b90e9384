/*
 * Plain serializable holder for a logged-in user's token, identity, contact, enterprise and
 * department details, all kept as strings behind getters and setters. Nothing is computed or
 * checked here, so each value is exactly what the last setter call stored.
 */
package com.elvetec.cloud.framework.megrez.utils.model;

import java.io.Serializable;

/**
 * 登录用户信息 - 授权后缓存进redis，需可序列化
 */
public class UserJwt implements Serializable {

    /**
     * Fixed version id for Java serialization; serialized copies written before a compatible field
     * change still read back only while this value stays the same.
     */
    private static final long serialVersionUID = 1L;

    /** 用户令牌 */
    private String token;

    /** 登录名 */
    private String loginName;

    /** 姓名 */
    private String name;

    /**
     * Gender is stored as a plain string, and no set of allowed values is enforced here.
     */
    private String gender;

    private String phone;

    /** 用户编码 */
    private String ucCode;

    /** 职务 */
    private String duty;

    private String email;

    /** 企业ID */
    private String entId;

    /** 统一社会信用代码 */
    private String unifiedcode;

    private String entName;

    private String entAddress;

    private String deptId;

    private String deptName;

    /**
     * No setter validates or trims its input and no field has a default, so each getter returns
     * null until its matching setter has run.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUcCode() {
        return ucCode;
    }

    public void setUcCode(String ucCode) {
        this.ucCode = ucCode;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getUnifiedcode() {
        return unifiedcode;
    }

    public void setUnifiedcode(String unifiedcode) {
        this.unifiedcode = unifiedcode;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEntAddress() {
        return entAddress;
    }

    public void setEntAddress(String entAddress) {
        this.entAddress = entAddress;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
