/*
 * Wraps each HTTP request and response before passing them down the filter chain, so that the
 * response body is collected in BodyReaderHttpServletResponseWrapper instead of reaching the
 * client. After the chain returns, the collected text is written to the real response in one go.
 * Requests or responses that are not HTTP pass through unwrapped.
 */
package com.elvetec.cloud.framework.logs.config;

import com.elvetec.cloud.framework.util.CommonUtil;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @Description: 过滤器，增加请求、和响应处理能力
 *
 */
public class BodyReaderFilter implements Filter {

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        BodyReaderHttpServletRequestWrapper requestWrapper = null;
        BodyReaderHttpServletResponseWrapper responseWrapper = null;
        if(request instanceof HttpServletRequest) {
            requestWrapper = new BodyReaderHttpServletRequestWrapper((HttpServletRequest)request);
        }
        if(response instanceof HttpServletResponse) {
            responseWrapper = new BodyReaderHttpServletResponseWrapper((HttpServletResponse)response);
        }
        chain.doFilter(requestWrapper == null ? request : requestWrapper, responseWrapper == null ? response : responseWrapper);

        if(responseWrapper != null) {
            String result = responseWrapper.getResult();
            // An empty capture writes nothing, so the client then gets no body.
            if (CommonUtil.isNotEmpty(result)) {
                // The charset must be set before getWriter is called, since the servlet API
                // ignores it afterwards.
                response.setCharacterEncoding("UTF-8");
                PrintWriter writer = response.getWriter();
                writer.write(result);
                writer.flush();
                writer.close();
            }
        }
    }
}
