-- 埋点库 bp 的表结构，服务启动时执行
CREATE TABLE IF NOT EXISTS record (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_id       BIGINT,
    user_id      VARCHAR(128),
    code         VARCHAR(128),
    type         INT,
    tag          VARCHAR(128),
    name         VARCHAR(255),
    page_name    VARCHAR(255),
    product_code VARCHAR(128),
    product_type INT,
    source       INT,
    create_time  DATETIME,
    create_date  DATE
);

CREATE TABLE IF NOT EXISTS today_record LIKE record;

CREATE TABLE IF NOT EXISTS report (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_id       INT,
    code         VARCHAR(128),
    type         INT,
    tag          VARCHAR(128),
    name         VARCHAR(255),
    page_name    VARCHAR(255),
    product_code VARCHAR(128),
    product_type INT,
    source       INT,
    create_date  DATE,
    uv           INT DEFAULT 0,
    pv           INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS source_prefix (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    prefix      VARCHAR(64),
    source      INT,
    `describe`  VARCHAR(255),
    category    INT,
    created     DATETIME,
    create_user VARCHAR(64)
);
