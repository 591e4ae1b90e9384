/*
 * Implements the verification service so that entVerify returns the constant 1 on every call.
 */
package com.elvetec.cloud.framework.example.client.service.impl;

import com.elvetec.cloud.framework.megrez.starter.auth.service.IVerifyService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 校验实现类
 * </p>
 */
@Service
public class CheckServiceImpl implements IVerifyService {
	@Override
	public int entVerify() {
		return 1;
	}
}
