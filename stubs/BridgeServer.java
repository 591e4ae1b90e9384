// STAND-IN: a plain local replacement for the outside bridge (sign-in) server, for running and testing the
// framework on this machine. It is not the real bridge: it signs in any non-empty code and makes the user from
// that code. JDK only, no dependencies. Start: java -Dfile.encoding=UTF-8 stubs/BridgeServer.java [PORT] (default 9090)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BridgeServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // PC login: body {"code","agentId","agentSecret"} -> the user, with a fresh token
        server.createContext("/auth/auth/pcLogin", ex -> {
            String code = field(body(ex), "code");
            answer(ex, code.isEmpty() ? refuse("code无效") : ok(user(code, "\"token\":\"" + UUID.randomUUID() + "\"")));
        });
        // permissions of a signed-in token: merged into the user by the framework
        server.createContext("/auth/auth/sourceDetails", ex -> {
            String token = query(ex, "token");
            answer(ex, token.isEmpty() ? refuse("token无效") : ok("{\"sources\":[\"example\"]}"));
        });
        // mobile login: ?code= -> the user, with the enterprise in "ent"
        server.createContext("/api/sys-api/getUserInfoByCode", ex -> {
            String code = query(ex, "code");
            answer(ex, code.isEmpty() ? refuse("code无效") : ok(user(code, "\"username\":\"" + code + "\",\"ent\":{\"entId\":\"ent-" + code
                    + "\",\"unifiedcode\":\"91" + code + "\",\"entName\":\"" + code + "的企业\",\"entAddress\":\"地址\",\"deptId\":\"dept-" + code
                    + "\",\"deptName\":\"" + code + "的部门\"}")));
        });
        // agent token: body {"agentId","agentSecret"}
        server.createContext("/api/sys-api/getAgentToken", ex -> {
            String body = body(ex);
            String agentId = field(body, "agentId");
            answer(ex, agentId.isEmpty() || field(body, "agentSecret").isEmpty() ? refuse("agentId或agentSecret无效")
                    : "{\"code\":0,\"data\":\"agent-" + agentId + "-" + UUID.randomUUID() + "\"}");
        });
        server.start();
        System.out.println("bridge stand-in listening on localhost:" + port);
    }

    private static String user(String code, String extra) {
        return "{\"loginName\":\"" + code + "\",\"name\":\"用户" + code + "\",\"ucCode\":\"uc-" + code + "\",\"gender\":\"1\",\"phone\":\"13800000000\","
                + "\"duty\":\"职员\",\"email\":\"" + code + "@example.com\"," + extra + "}";
    }

    private static String ok(String data) {
        return "{\"code\":0,\"data\":" + data + "}";
    }

    private static String refuse(String msg) {
        return "{\"code\":1,\"msg\":\"" + msg + "\"}";
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** a string field of a flat JSON body; characters that would break the answer's JSON are dropped */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replaceAll("[\"\\\\]", "") : "";
    }

    private static String query(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8).replaceAll("[\"\\\\]", "");
                }
            }
        }
        return "";
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
