/*
 * Test endpoint for POST /test/nullCode that answers with an object whose getCode returns null and
 * getMsg a fixed message, so code handling meets a missing return code.
 */
package com.elvetec.cloud.framework.logs.controller;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试用：返回对象的code为null
 */
@RestController
public class NullCodeTestController {

    @PostMapping("/test/nullCode")
    public Answer nullCode() {
        return new Answer();
    }

    public static class Answer {
        public Integer getCode() {
            return null;
        }

        public String getMsg() {
            return "没有返回码";
        }
    }
}
