package com.elvetec.cloud.framework.command.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * Mapper 接口
 */
public interface CommandMapper extends BaseMapper {

}
