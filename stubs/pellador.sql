-- Stand-in: the order tables of the pellador database belong to the order system, which is not part
-- of this service; this file only gives the columns that OrderReportMapper reads, with no rows.
-- Load it with: mysql -h127.0.0.1 -uroot < stubs/pellador.sql
CREATE DATABASE IF NOT EXISTS pellador;
USE pellador;

-- 实物（OMS）订单
CREATE TABLE IF NOT EXISTS oms_order (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    product_code VARCHAR(128),
    source       INT,
    buyer        VARCHAR(128),
    finished     TINYINT DEFAULT 0,
    order_time   DATETIME
);

-- 虚拟订单
CREATE TABLE IF NOT EXISTS virtual_order LIKE oms_order;
