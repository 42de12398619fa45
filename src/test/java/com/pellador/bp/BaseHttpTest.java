/*
 * Base for integration tests that start the whole application on a random port and call it over
 * HTTP through TestRestTemplate, while JdbcTemplate seeds and reads the primary database directly.
 * The helpers parse responses with fastjson so subclasses can check JSON fields or workbook rows.
 */
package com.pellador.bp;

import cn.hutool.poi.excel.ExcelUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The started application on a random port, against the local MariaDB (bp) and Redis.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class BaseHttpTest {

    @Resource
    protected TestRestTemplate rest;

    @Resource
    protected JdbcTemplate jdbc;

    /**
     * Relative URLs resolve against the random port. The body is parsed as a JSON object, so tests
     * expecting a bare array call rest directly.
     */
    protected JSONObject get(String url) {
        return JSON.parseObject(rest.getForObject(url, String.class));
    }

    protected JSONObject post(String url, String json) {
        HttpHeaders headers = new HttpHeaders();
        // The JSON content type lets the controller bind the raw string as a request body.
        headers.setContentType(MediaType.APPLICATION_JSON);
        return JSON.parseObject(rest.postForObject(url, new HttpEntity<>(json, headers), String.class));
    }

    /** Downloads a workbook and reads its rows, keyed by the header row. */
    protected List<Map<String, Object>> workbook(String url) {
        // readAll takes the first sheet and uses its header cells as map keys, e.g. a column
        // headed 人数 becomes that key.
        return ExcelUtil.getReader(new ByteArrayInputStream(rest.getForObject(url, byte[].class))).readAll();
    }
}
