/*
 * Login user that extends UserJwt with the IDs of the projects the user may access.
 */
package com.elvetec.cloud.framework.example.auth.model;

import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;

import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 示例自定义用户 - 在登录用户信息上增加项目权限
 */
public class UserDemo extends UserJwt {

    private static final long serialVersionUID = 1L;

    /** 有权限的项目ID */
    private List<String> projectIds;

    /**
     * Spring BeanUtils copies the matching bean properties from the given user; a null user makes
     * that call throw IllegalArgumentException.
     */
    public UserDemo(UserJwt userJwt) {
        BeanUtils.copyProperties(userJwt, this);
    }

    public List<String> getProjectIds() {
        return projectIds;
    }

    public void setProjectIds(List<String> projectIds) {
        this.projectIds = projectIds;
    }
}
