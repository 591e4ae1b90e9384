/*
 * Around advice on public methods of classes in any package named controller under com, building
 * one run-log record per call from the request, the target method, the environment and the current
 * user. Request parameters and the returned value are copied and masked by pattern before being
 * written into the record's text. If the method throws an Exception, an error record with the same
 * id is saved, the run record is saved in finally and the exception is rethrown; otherwise update
 * or edit methods also get a data-edit record and the run record is saved last. The injected
 * HttpServletRequest is Spring's proxy for the current thread's request.
 */
package com.elvetec.cloud.framework.logs.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.logs.entity.SysLogsBusinessError;
import com.elvetec.cloud.framework.logs.entity.SysLogsDataEdit;
import com.elvetec.cloud.framework.logs.entity.SysLogsRun;
import com.elvetec.cloud.framework.logs.service.ISysLogsBusinessErrorService;
import com.elvetec.cloud.framework.logs.service.ISysLogsDataEditService;
import com.elvetec.cloud.framework.logs.service.ISysLogsRunService;
import com.elvetec.cloud.framework.megrez.utils.UserContextHolder;
import com.elvetec.cloud.framework.util.CommonUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * @Description: 统一日志管理切面
 *
 **/
@Aspect
@Component
public class LogsAspect {
    private static final Logger log = LoggerFactory.getLogger(LogsAspect.class);
    @Resource
    private Environment env;

    @Autowired
    private ISysLogsRunService iSysLogsRunService;
    @Autowired
    private ISysLogsBusinessErrorService iSysLogsBusinessErrorService;
    @Autowired
    private ISysLogsDataEditService iSysLogsDataEditService;
    @Autowired
    private HttpServletRequest request;

    /**
     * controller切入点
     * 监测指定包下
     */
    @Pointcut("execution(public * com..controller.*.*(..))")
    private void allController() {
    }

    @Around("allController()")
    public Object doAllControllerAspect(ProceedingJoinPoint joinPoint) throws Throwable {
        //定义开始时间
        long begin = System.currentTimeMillis();
        //获取请求参数
        JSONObject requestParamsJson = getRequestParams(request);
        //处理参数脱敏
        String requestParams = requestParamsJson != null ? paramsMasking(requestParamsJson) : "";
        /*操作内容记录*/
        StringBuilder operateInfo = new StringBuilder("请求参数：【" + requestParams + "】");
        // The record is filled before proceed so that the error path can copy its id, source,
        // service and user into the error record.
        SysLogsRun sysLogsRun = new SysLogsRun();
        //存储IP
        sysLogsRun.setIp(request.getRemoteAddr());
        //存入操作时间
        sysLogsRun.setOperateTime(LocalDateTime.now());
        //生成ID
        sysLogsRun.setId(CommonUtil.GUID());
        //设置日志类型，默认为4
        sysLogsRun.setLogType(4);
        //存储接口地址
        sysLogsRun.setLogSrc(joinPoint.getTarget().getClass().getName() + "." + joinPoint.getSignature().getName());
        //存储服务名称
        sysLogsRun.setServiceName(env.getProperty("spring.application.name"));
        //存储操作内容名称，先从配置文件中读取，为空默认为“操作”
        String logSrc = sysLogsRun.getLogSrc();
        // The operate name is a property keyed by the full class name and method, for example a
        // property named com.a.controller.UserController.list; with no such property the default
        // is used.
        String handle = env.getProperty(logSrc);
        sysLogsRun.setOperateName(handle == null ? "操作" : handle);
        // Any failure while reading the user context, such as no user being set, leaves both names
        // null instead of failing the request.
        try {
            sysLogsRun.setLoginName(UserContextHolder.get().getUserJwt().getLoginName());
            sysLogsRun.setUsername(UserContextHolder.get().getUserJwt().getName());
        } catch (Exception e) {
            sysLogsRun.setLoginName(null);
            sysLogsRun.setUsername(null);
        }
        Object result;
        // resultCopy stays null when the result is null or of a kind resultMasking does not break
        // down, such as a String or a List.
        Map<String, Object> resultCopy;
        try {
            // result的值就是被拦截方法的返回值
            result = joinPoint.proceed();
            // 处理返回参数信息脱敏
            resultCopy = null == result ? null : resultMasking(result);
            //判断code是否存在
            if (resultCopy != null) {
                /*存储code返回码和code描述*/
                if (resultCopy.get("code") instanceof Number) {
                    // A code of 0 counts as success. A null or non-numeric code is not recorded.
                    sysLogsRun.setResult(((Number) resultCopy.get("code")).intValue() == 0 ? "成功" : "失败");
                    // For example code 0 stores the success text and code 500 the failure text,
                    // and either number is also stored here.
                    sysLogsRun.setCode(((Number) resultCopy.get("code")).intValue());
                }
                if (resultCopy.containsKey("msg")) {
                    sysLogsRun.setMsg((String) resultCopy.get("msg"));
                }
            }
        } catch (Exception e) {
            //存入错误日志
            sysLogsRun.setLogType(0);
            // The message goes into the operate text, which the finally block saves because the
            // success path below is skipped.
            operateInfo.append("错误内容：【").append(e.getMessage()).append("】");
            SysLogsBusinessError error = new SysLogsBusinessError();
            //ID和操作日志一致
            error.setId(sysLogsRun.getId());
            error.setType(sysLogsRun.getLogSrc());
            // Both texts are cut to their first 2000 characters, so a 2500-character message keeps
            // 2000; a null or empty value is stored unchanged.
            error.setErrorLog(CommonUtil.isNotEmpty(e.getMessage()) && e.getMessage().length() > 2000 ? e.getMessage().substring(0, 2000) : e.getMessage());
            error.setErrorData(CommonUtil.isNotEmpty(requestParams) && requestParams.length() > 2000 ? requestParams.substring(0, 2000) : requestParams);
            // The error time uses the Asia/Shanghai zone explicitly, while operateTime above uses
            // the system default zone.
            error.setCreateTime(LocalDateTime.now(Clock.system(ZoneId.of("Asia/Shanghai"))));
            error.setServiceName(sysLogsRun.getServiceName());
            error.setLoginName(sysLogsRun.getLoginName());
            error.setUsername(sysLogsRun.getUsername());
            //获取第一次出错的行
            StackTraceElement stackTraceElement = e.getStackTrace()[0];
            // Index 0 is the innermost frame, the point where the exception was created.
            error.setErrorLine(stackTraceElement.getLineNumber());
            // Saved before the rethrow, so the error record exists even though the request ends in
            // an error response.
            iSysLogsBusinessErrorService.save(error);
            // The error is rethrown after saving, so the exception handlers still build the
            // response. The run log is saved in finally, with its time spent.
            throw e;
        } finally {
            //定义结束时间
            long end = System.currentTimeMillis();
            log.info("请求方法：" + joinPoint.getThis() + "." + joinPoint.getSignature().getName() + "，耗时：" + (end - begin) + "ms");
            //存入耗时
            sysLogsRun.setTimeSpend((end - begin) + "");
            // Type 0 is set only in the catch, so the run record is saved here only after an
            // Exception; on success it is saved at the end of the method, and any Throwable that
            // is not an Exception saves no run record.
            if (sysLogsRun.getLogType() == 0) {
                sysLogsRun.setOperateInfo(operateInfo.length() > 2000 ? operateInfo.substring(0, 2000) : operateInfo.toString());
                iSysLogsRunService.save(sysLogsRun);
            }
        }
        //返回值转换为JSON格式
        String resultJSON = "";
        // The masked copy is preferred; a result that resultMasking left alone is serialized as
        // is, and a null result gives an empty string.
        if (resultCopy == null) {
            if (null == result) {
                resultJSON = "";
            } else {
                resultJSON = JSONObject.toJSONString(result);
            }
        } else {
            resultJSON = JSONObject.toJSONString(resultCopy);
        }
        operateInfo.append("返回内容：【").append(resultJSON).append("】");
        //存入操作内容
        sysLogsRun.setOperateInfo(operateInfo.length() > 2000 ? operateInfo.substring(0, 2000) : operateInfo.toString());
        //判断数据修改操作，记录修改前后数据
        if (joinPoint.getSignature().getName().contains("update") || joinPoint.getSignature().getName().contains("edit")) {
            SysLogsDataEdit edit = new SysLogsDataEdit();
            //ID和操作日志一致
            edit.setId(sysLogsRun.getId());
            edit.setType(sysLogsRun.getLogSrc());
            // Before data is the masked request parameters and after data is the response JSON,
            // not a reread of stored data.
            edit.setBeforeData(requestParams.length() > 2000 ? requestParams.substring(0, 2000) : requestParams);
            edit.setAtherData(resultJSON.length() > 2000 ? resultJSON.substring(0, 2000) : resultJSON);
            edit.setCreateTime(LocalDateTime.now(Clock.system(ZoneId.of("Asia/Shanghai"))));
            edit.setServiceName(sysLogsRun.getServiceName());
            edit.setLoginName(sysLogsRun.getLoginName());
            edit.setUsername(sysLogsRun.getUsername());
            iSysLogsDataEditService.save(edit);
        }
        //保存操作日志
        iSysLogsRunService.save(sysLogsRun);
        return result;
    }

    /**
     * 参数脱敏
     * @param json
     * @return
     */
    private String paramsMasking(JSONObject json){
        // Changes the passed object in place: each top-level String value that fully matches one
        // of the patterns becomes eight asterisks, while numbers, arrays and nested objects are
        // not looked into. Replacing the value of an existing key is not a structural change, so
        // the key iterator stays valid. Any exception gives the text {}.
        try {
            Set<String> keySet=json.keySet();
            Iterator<String> ikeys = keySet.iterator();
            while (ikeys.hasNext()){
                //获取参数key名称
                String key=ikeys.next();
                //获取参数值
                Object obj=json.get(key);
                if(obj instanceof  String){
                    String data= (String) obj;
                    // matches needs the whole value to fit, so text that only contains a matching
                    // part, such as a sentence, is kept.
                    if(data.matches("[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)") ||
                            data.matches("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}") ||
                            data.matches("1[34578]\\d{9}") ||
                            data.matches("(0\\d{2,3}\\-)?([2-9]\\d{6,7})+(\\-\\d{1,6})?") ||
                            data.matches("([1-9]{1})(\\d{14}|\\d{18})")
                    ){
                        //校验邮箱地址，邮箱地址包含Controller时不进行脱敏处理
                        if(data.matches("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}") && data.indexOf("Controller") !=-1){
                            // Email-shaped values containing Controller are put back unchanged.
                            json.put(key, data);
                        }else {
                            data="********";
                            json.put(key, data);
                        }
                    }
                }
            }
            return json.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    /**
     * 获取请求参数
     * @param request
     * @return
     */
    private JSONObject getRequestParams(HttpServletRequest request){
        // A content type such as application/json;charset=UTF-8 still counts as JSON, because the
        // test uses contains.
        JSONObject paramsJSON = new JSONObject();
        // 非GET的JSON请求读取请求体，其余(含没有content-type的请求)读取请求参数
        if ("GET".equals(request.getMethod().toUpperCase()) || CommonUtil.isEmpty(request.getHeader("content-type"))
                || !request.getHeader("content-type").contains("application/json")) {
            Map<String, String[]> params = request.getParameterMap();
            if (params.size() > 0) {
                Iterator<String> keyIterator = params.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    // 单值参数按字符串记录，以便脱敏
                    paramsJSON.put(key, params.get(key).length == 1 ? params.get(key)[0] : params.get(key));
                }
            }
        }else {
            // Reads the JSON body. This relies on the request wrapper making the body readable
            // again, and it yields null for an empty body. A body that is not an object, such as
            // an array of ids, is recorded under the key body.
            Object body = JSON.parse(CommonUtil.stringFilter(CommonUtil.getPostInputStream(request)));
            // A null result is returned as is and the caller then records an empty parameter text;
            // the body [1,2] is stored as {body:[1,2]} and, not being a String, is not masked.
            if (body == null || body instanceof JSONObject) {
                paramsJSON = (JSONObject) body;
            } else {
                paramsJSON.put("body", body);
            }
        }

        return paramsJSON;
    }

    /**
     * 处理返回参数、信息脱敏
     *
     * @param obj
     * @return
     */
    private Map<String, Object> resultMasking(Object obj) {
        // 数值、字符串、日期等JDK类型，集合、数组和枚举不是返回对象，原样记录
        if((obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Float) || (obj instanceof Double) ||
                (obj instanceof BigDecimal) || (obj instanceof Boolean) || (obj instanceof String) || (obj instanceof Collection) ||
                obj.getClass().isArray() || (obj instanceof Enum) || (!(obj instanceof Map) && obj.getClass().getName().startsWith("java"))){
            // null tells the caller to record the value as it is; for example a LocalDateTime, a
            // String or a List of beans all return null here.
            return null;

        }
        // Maps in java.util were kept out of the java-prefix test above so that they reach this
        // branch.
        if (obj instanceof Map) {
            // Map(如JSONObject)复制后按参数规则脱敏，不改动返回值本身
            return JSONObject.parseObject(paramsMasking(new JSONObject(new HashMap<>((Map<String, Object>) obj))));
        }
        // For any other object, each public no-arg get method becomes a key of this map, with
        // String values masked, lists and nested objects handled recursively and other values
        // kept.
        Map<String, Object> map = new HashMap<>();

        try {
            Class clazz = obj.getClass();
            Method[] methods = clazz.getMethods();
            // 将所有get方法存到map
            Map<String,Method> gets = new HashMap<>();
            for (Method method : methods) {
                String name = method.getName();
                // get方法前缀为3个字母，后面还须有属性名
                if (name.length() <= 3){
                    continue;
                }
                String prefix = name.substring(0,3);
                // 只取无参的get方法
                if ("get".equals(prefix) && method.getParameterCount() == 0){
                    // getClass passes this test and is dropped by its return type below.
                    gets.put(name,method);
                }
            }
            Set<String> keys = gets.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()){
                String gkey = iterator.next();
                // 获取到get方法
                Method get = gets.get(gkey);
                String returnTypeName = get.getGenericReturnType().getTypeName();
                if ("java.lang.Class<?>".equals(returnTypeName)){
                    // 获取的类名是类 去掉
                    continue;
                }

                // 获取到属性名
                String key = String.valueOf(gkey.charAt(3)).toLowerCase() + gkey.substring(4);

                // 调用get方法获取到值
                Object data = get.invoke(obj);
                if(data==null) {
                    // 存入脱敏信息
                    map.put(key,data);
                    continue;
                }
                // 检查脱敏信息，按值的类型判断，泛型属性(如Result的data)同样处理
                if(data instanceof String){
                    if(((String)data).matches("[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)") ||
                            ((String)data).matches("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}") ||
                            ((String)data).matches("1[34578]\\d{9}") ||
                            ((String)data).matches("(0\\d{2,3}\\-)?([2-9]\\d{6,7})+(\\-\\d{1,6})?") ||
                            ((String)data).matches("([1-9]{1})(\\d{14}|\\d{18})")
                    ){
                        //校验邮箱地址，邮箱地址包含Controller时不进行脱敏处理
                        if(((String)data).matches("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}") && ((String) data).indexOf("Controller") !=-1){

                        }else {
                            data="********";
                        }
                    }
                    map.put(key,data);
                }else if(data instanceof List){
                    // 如果是列表则逐个递归获取，数值、字符串等元素原样记录
                    List<Object> res = new ArrayList<>();
                    map.put(key,res);
                    ((List<?>) data).forEach((d)->{
                        // Null elements stay null, and elements resultMasking leaves alone, such
                        // as numbers or strings, are added unchanged, so a String element is not
                        // masked.
                        Map<String, Object> masked = d == null ? null : resultMasking(d);
                        res.add(masked == null ? d : masked);
                    });
                }else {
                    // 如果是对象或Map则递归获取，数值、日期等原样记录
                    Map<String, Object> masked = resultMasking(data);
                    if(!"Class".equalsIgnoreCase(key)){
                        map.put(key,masked == null ? data : masked);
                    }
                }

            }
        } catch (Exception e){
            // Exceptions with exactly this message are not printed; in every case the partly built
            // map is returned.
            if(!"wrong number of arguments".equalsIgnoreCase(e.getMessage())){
                e.printStackTrace();
            }
        }
        return map;
    }

}
