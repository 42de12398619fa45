/*
 * Posts a new source prefix, then checks the response envelope and the stored row. A prefix made
 * unique by nanoTime keeps each run's row distinct.
 */
package com.pellador.bp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.pellador.bp.common.result.ResultCode;

import java.util.Map;

import org.junit.jupiter.api.Test;

class SourceCreateTest extends BaseHttpTest {

    @Test
    void createAddsSourcePrefixRow() {
        String prefix = "T" + System.nanoTime();
        String body = "{\"prefix\":\"" + prefix + "\",\"source\":3,\"describe\":\"京东\",\"category\":1,\"createUser\":\"admin\"}";
        JSONObject result = post("/source/create", body);

        // On success the envelope carries errCode 200 and data true.
        assertEquals(ResultCode.SUCCESS.getCode(), result.getIntValue("errCode"));
        assertEquals(Boolean.TRUE, result.getBoolean("data"));
        Map<String, Object> row = jdbc.queryForMap("select * from source_prefix where prefix = ?", prefix);
        assertEquals(3, row.get("source"));
        assertEquals("京东", row.get("describe"));
        assertEquals("admin", row.get("create_user"));
        // created is not posted, so it must be filled in when the row is stored.
        assertNotNull(row.get("created"));
    }
}
