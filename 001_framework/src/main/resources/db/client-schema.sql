-- 示例客户端表；client_key 由 addClient 为每个客户端新生成，deleteClient 按它删除
CREATE TABLE IF NOT EXISTS sys_client (
    id           BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    client_key   VARCHAR(64) NOT NULL,
    client_name  VARCHAR(100),
    client_ip    VARCHAR(64),
    secret       VARCHAR(100),
    status       INT,
    created_date DATE,
    KEY idx_sys_client_client_key (client_key)
) DEFAULT CHARSET = utf8mb4;
