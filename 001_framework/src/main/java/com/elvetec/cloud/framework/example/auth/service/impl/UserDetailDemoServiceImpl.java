/*
 * Gives the auth starter a fixed demo profile for a custom user. The incoming token user gets a
 * constant enterprise name and is wrapped in a UserDemo, which is returned in its place with three
 * hard-coded project ids.
 */
package com.elvetec.cloud.framework.example.auth.service.impl;

import com.elvetec.cloud.framework.example.auth.model.UserDemo;
import com.elvetec.cloud.framework.megrez.starter.auth.service.IUserDetailService;
import com.elvetec.cloud.framework.megrez.utils.model.UserJwt;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 用户详细信息服务
 */
@Service
public class UserDetailDemoServiceImpl implements IUserDetailService {

    /**
     * 加载自定义的对象
     */
    @Override
    public UserJwt loadUserFromCustom(UserJwt userJwt) {
        // The name is set on the incoming object before it is passed to the UserDemo constructor,
        // and set again on the wrapper afterwards.
        userJwt.setEntName("普通的生产单位");
        UserDemo userDemo = new UserDemo(userJwt);
        userDemo.setEntName("普通的生产单位");
        List<String> projectIds = new ArrayList<>();
        projectIds.add("123");
        projectIds.add("124");
        projectIds.add("125");
        userDemo.setProjectIds(projectIds);
        return userDemo;
    }

}
