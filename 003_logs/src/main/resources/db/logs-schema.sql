-- 日志表，启动时建表（已存在则跳过）
CREATE TABLE IF NOT EXISTS sys_logs_run (
    id           VARCHAR(32) NOT NULL PRIMARY KEY,
    log_type     INT,
    log_src      TEXT,
    service_name VARCHAR(100),
    operate_name VARCHAR(200),
    operate_info VARCHAR(2000),
    operate_time DATETIME,
    ip           VARCHAR(64),
    login_name   VARCHAR(100),
    username     VARCHAR(100),
    result       VARCHAR(10),
    code         INT,
    msg          TEXT,
    time_spend   VARCHAR(20),
    KEY idx_sys_logs_run_operate_time (operate_time)
) DEFAULT CHARSET = utf8mb4;

-- 运行日志归档表，insertOrDelete 把符合条件的运行日志移到这里
CREATE TABLE IF NOT EXISTS sys_logs_run_history LIKE sys_logs_run;

CREATE TABLE IF NOT EXISTS sys_logs_business_error (
    id           VARCHAR(32) NOT NULL PRIMARY KEY,
    type         TEXT,
    error_log    VARCHAR(2000),
    error_data   VARCHAR(2000),
    error_line   INT,
    create_time  DATETIME,
    service_name VARCHAR(100),
    login_name   VARCHAR(100),
    username     VARCHAR(100),
    KEY idx_sys_logs_business_error_create_time (create_time)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_logs_data_edit (
    id           VARCHAR(32) NOT NULL PRIMARY KEY,
    type         TEXT,
    before_data  VARCHAR(2000),
    ather_data   VARCHAR(2000),
    create_time  DATETIME,
    service_name VARCHAR(100),
    login_name   VARCHAR(100),
    username     VARCHAR(100)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_logs_login (
    id              VARCHAR(32) NOT NULL PRIMARY KEY,
    login_name      VARCHAR(100),
    name            VARCHAR(100),
    department      VARCHAR(200),
    login_time      DATETIME,
    ip              VARCHAR(64),
    success_or_fail VARCHAR(10),
    login_result    VARCHAR(500),
    KEY idx_sys_logs_login_login_time (login_time)
) DEFAULT CHARSET = utf8mb4;
