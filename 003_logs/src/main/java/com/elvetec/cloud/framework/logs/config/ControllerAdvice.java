/*
 * Turns exceptions thrown from controllers into Result bodies with a code taken from CodeEnum.
 * Spring picks the handler whose declared type is nearest to the thrown class, so the
 * RuntimeException and Exception handlers only get what the more specific handlers do not match.
 * Only the last handler logs, and it replaces the message with fixed text.
 */
package com.elvetec.cloud.framework.logs.config;

import com.elvetec.cloud.framework.util.enumeration.CodeEnum;
import com.elvetec.cloud.framework.util.exception.AuthenticationException;
import com.elvetec.cloud.framework.util.exception.BusinessException;
import com.elvetec.cloud.framework.util.exception.ForbiddenException;
import com.elvetec.cloud.framework.util.function.RunTimeFun;
import com.elvetec.cloud.framework.util.result.Result;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * @Description: 配置全局异常处理
 */
@RestControllerAdvice
public class ControllerAdvice {
    public Logger logs= LoggerFactory.getLogger(ControllerAdvice.class);

    /*业务异常*/
    @ExceptionHandler(BusinessException.class)
    Object businessException(Exception e, HttpServletRequest request){
        return new Result(CodeEnum.BUSINESS_ERROR.get(),null,e.getMessage());
    }

    /*认证异常*/
    @ExceptionHandler(AuthenticationException.class)
    Object authenticationException(Exception e, HttpServletRequest request){
        return new Result(CodeEnum.AUTHENTICATION_ERROR.get(),null,e.getMessage());
    }

    /*禁止异常*/
    @ExceptionHandler(ForbiddenException.class)
    Object forbiddenException(Exception e, HttpServletRequest request){
        return new Result(CodeEnum.PERMISSION_ERROR.get(),null,e.getMessage());
    }

    /*其他严重异常--RuntimeException*/
    @ExceptionHandler(RuntimeException.class)
    Object runtimeException(Exception e, HttpServletRequest request){
        return new Result(CodeEnum.OTHER_ERROR.get(),null,e.getMessage());
    }

    /*运行时自定义异常*/
    @ExceptionHandler(RunTimeFun.class)
    Object runTimeFun(Exception e, HttpServletRequest request){
        // Unlike the first four handlers, this one and the last put the exception's class in the
        // data slot of the Result.
        return new Result(CodeEnum.SYSTEM_ERROR.get(),e.getClass(),e.getMessage());
    }

    /*系统其他异常*/
    @ExceptionHandler(Exception.class)
    Object handleException(Exception e, HttpServletRequest request){
        // Logged with the stack trace, because the client sees only the class and the fixed text.
        logs.error(e.getMessage(),e);
        return new Result(CodeEnum.SYSTEM_ERROR.get(),e.getClass(),"系统异常");
    }
}
