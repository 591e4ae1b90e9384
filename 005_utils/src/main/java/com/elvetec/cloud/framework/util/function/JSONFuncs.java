package com.elvetec.cloud.framework.util.function;

import com.alibaba.fastjson.JSONObject;
import com.elvetec.cloud.framework.util.CommonUtil;
import com.elvetec.cloud.framework.util.exception.BusinessException;

/**
 * JSON参数工具
 */
public class JSONFuncs {

    /**
     * 校验必填参数，参数成对传入：key, 为空时的提示信息, key, 提示信息 ...
     *
     * @param json 请求参数
     * @param keyAndMessages 参数名与提示信息
     * @throws BusinessException 第一个为空的参数的提示信息
     */
    public static void checkEmpty(JSONObject json, String... keyAndMessages) {
        // Stops at whole pairs, so an odd trailing key is skipped. With 3 arguments, only the
        // first key is checked.
        for (int i = 0; i + 1 < keyAndMessages.length; i += 2) {
            // A missing key, null or empty string fails. Other values are checked by their string
            // form.
            if (CommonUtil.isEmpty(json.getString(keyAndMessages[i]))) {
                throw new BusinessException(keyAndMessages[i + 1]);
            }
        }
    }
}
