/*
 * Request wrapper that keeps the body in memory after its first read. Every later getInputStream
 * or getReader call gets a fresh stream starting at the first byte.
 */
package com.elvetec.cloud.framework.logs.config;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * @Description: 缓存请求体，使请求体可以重复读取
 *
 * The body is read from the wrapped request on the first call to getInputStream or getReader, so
 * form parameters the container parses from an unread body stay available.
 */
public class BodyReaderHttpServletRequestWrapper extends HttpServletRequestWrapper {

    /**
     * Null until the body is first requested; after that it holds every byte and is not replaced.
     */
    private byte[] body;

    public BodyReaderHttpServletRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    @Override
    public ServletInputStream getInputStream() throws IOException {
        if (body == null) {
            // The whole body is read into memory at once, however large.
            body = super.getInputStream().readAllBytes();
        }
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public int read() {
                return in.read();
            }

            @Override
            public boolean isFinished() {
                return in.available() == 0;
            }

            // Reads come from memory and never block, so isReady is always true and the read
            // listener is ignored.
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
            }
        };
    }

    @Override
    public BufferedReader getReader() throws IOException {
        String encoding = getCharacterEncoding();
        // With no declared charset, the bytes are decoded as UTF-8.
        return new BufferedReader(new InputStreamReader(getInputStream(), encoding == null ? StandardCharsets.UTF_8.name() : encoding));
    }
}
