package com.elvetec.cloud.framework.logs;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 扫描日志模块的组件和Mapper
 *
 **/
@ComponentScan(basePackages = {"com.elvetec.cloud.framework.logs"})
@MapperScan("com.elvetec.cloud.framework.logs.mapper")
@Configuration
public class LogScanningConfiguration {

}
