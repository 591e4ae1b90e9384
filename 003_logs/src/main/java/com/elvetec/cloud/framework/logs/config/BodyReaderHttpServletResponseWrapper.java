/*
 * Response wrapper that keeps the body in memory: bytes from getOutputStream land in a byte
 * buffer, characters from getWriter land in a char buffer, and neither reaches the wrapped
 * response. BodyReaderFilter calls getResult after the chain to read one of the two buffers as
 * text and then writes that text out itself.
 */
package com.elvetec.cloud.framework.logs.config;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * @Description: 重写该方法读取response
 *
 */
public class BodyReaderHttpServletResponseWrapper extends HttpServletResponseWrapper {
    private ByteArrayOutputStream buffer;
    private ServletOutputStream out;

    private PrintWriter cachedWriter;
    private CharArrayWriter bufferedWriter;

    public BodyReaderHttpServletResponseWrapper(HttpServletResponse response) {
        super(response);
        buffer = new ByteArrayOutputStream();
        out = new WrapperOutputStream(buffer);
        bufferedWriter = new CharArrayWriter();
        cachedWriter = new PrintWriter(bufferedWriter);
    }

    /**
     * Flushes only the in-memory streams and never calls the wrapped response's flushBuffer, so
     * the real response is not committed while the body is still being captured.
     */
    @Override
    public void flushBuffer() throws IOException {
        if (out != null) {
            out.flush();
        }
        if(buffer != null) {
            buffer.flush();
        }
    }

    @Override
    public ServletOutputStream getOutputStream() {
        // The same stream is returned on every call, so all byte writes add to one buffer.
        return this.out;
    }

    @Override
    public PrintWriter getWriter() {
        return this.cachedWriter;
    }

    /**
     * Byte output wins: if anything was written as bytes, writer output is ignored. Bytes are
     * decoded as UTF-8, the charset the message converters write.
     */
    public String getResult() {
        try {
            this.flushBuffer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(buffer.size() > 0) {
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }else {
            return bufferedWriter.toString();
        }
    }

    /**
     * Only the single-byte write is overridden; the inherited array writes of OutputStream call it
     * byte by byte, so all output still reaches bos.
     */
    class WrapperOutputStream extends ServletOutputStream {
        private ByteArrayOutputStream bos;

        public WrapperOutputStream(ByteArrayOutputStream bos) {
            this.bos = bos;
        }

        @Override
        public void write(int b) throws IOException {
            bos.write(b);
        }

        public boolean isReady() {
            return false;
        }

        @Override
        public void setWriteListener(WriteListener writeListener) {
        }
    }
}
