/*
 * Checks event intake end to end. An event posted to /record/upload reaches the report table only
 * after processing, so each upload polls the summed pv until it matches. A code made unique by
 * nanoTime keeps other runs out of the sums. The tests cover how uv and pv grow per visitor, how
 * type, tag and names follow from the event key and attributes, that a posted code wins over the
 * key, and that ClearRecordTask leaves only today's rows.
 */
package com.pellador.bp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.hutool.core.date.DateUtil;

import com.pellador.bp.schedule.ClearRecordTask;

import java.util.Date;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

class RecordIntakeTest extends BaseHttpTest {

    @Resource
    private ClearRecordTask clearRecordTask;

    /**
     * JUnit creates an instance per test method, so each test gets a fresh code whose pv starts at
     * zero.
     */
    private final String code = "it" + System.nanoTime();

    /** Posts one event and waits until the subscriber has counted it into report. */
    private void upload(String json, int eventsAfter) throws InterruptedException {
        // The response is ignored; success is judged by the count that appears later.
        post("/record/upload", json);
        // Polls up to 100 times at 100 ms, about ten seconds, and stops as soon as the target is
        // reached.
        for (int i = 0; i < 100 && pvTotal() < eventsAfter; i++) {
            Thread.sleep(100);
        }
        // Fails if the count never arrived or if it overshot, e.g. one upload counted twice.
        assertEquals(eventsAfter, pvTotal());
    }

    private int pvTotal() {
        // Also matches tag because the last upload in viewEventAndPostedCode stores the unique
        // value as its tag under another code. coalesce turns no rows into 0.
        return jdbc.queryForObject("select coalesce(sum(pv), 0) from report where code = ? or tag = ?", Integer.class, code, code);
    }

    private String pageView(String user) {
        // For the key code_index_Page_View the tests expect the code to be the part before _index,
        // type 1, tag from pageTag, and name and page_name from pageName.
        return "{\"appId\":1,\"userId\":\"" + user + "\",\"eventKey\":\"" + code + "_index_Page_View\",\"source\":3,"
                + "\"attributes\":[{\"attrKey\":\"pageTag\",\"attrValue\":\"index\"},{\"attrKey\":\"pageName\",\"attrValue\":\"首页\"}]}";
    }

    @Test
    void uploadCountsUvAndPvPerDay() throws InterruptedException {
        // The same visitor twice raises pv to 2 while uv stays 1.
        upload(pageView("A"), 1);
        upload(pageView("A"), 2);
        assertEquals(1, jdbc.queryForObject("select uv from report where code = ?", Integer.class, code));
        // A second visitor lifts uv to 2 and pv to 3.
        upload(pageView("B"), 3);

        // queryForMap throws unless exactly one row matches, so all three events must share one
        // report row.
        Map<String, Object> report = jdbc.queryForMap("select * from report where code = ?", code);
        assertEquals(2, report.get("uv"));
        assertEquals(3, report.get("pv"));
        assertEquals(1, report.get("type"));
        assertEquals("index", report.get("tag"));
        assertEquals("首页", report.get("name"));
        assertEquals("首页", report.get("page_name"));
        // Each event is also kept as its own row in record.
        assertEquals(3, jdbc.queryForObject("select count(*) from record where code = ?", Integer.class, code));
    }

    @Test
    void viewEventAndPostedCode() throws InterruptedException {
        // A key ending in _View with viewTag and viewName is expected to give type 2, tag and name
        // from those attributes, and product_code from the posted field.
        upload("{\"appId\":1,\"userId\":\"A\",\"eventKey\":\"" + code + "_goods_View\",\"productCode\":\"P1\",\"productType\":1,"
                + "\"attributes\":[{\"attrKey\":\"viewTag\",\"attrValue\":\"goods\"},{\"attrKey\":\"viewName\",\"attrValue\":\"商品\"},"
                + "{\"attrKey\":\"pageName\",\"attrValue\":\"首页\"}]}", 1);
        Map<String, Object> view = jdbc.queryForMap("select * from report where code = ?", code);
        assertEquals(2, view.get("type"));
        assertEquals("goods", view.get("tag"));
        assertEquals("商品", view.get("name"));
        assertEquals("首页", view.get("page_name"));
        assertEquals("P1", view.get("product_code"));

        // A posted code is kept, and the event key is not read.
        upload("{\"appId\":1,\"userId\":\"A\",\"eventKey\":\"x_Page_View\",\"code\":\"given\",\"type\":5,\"tag\":\"" + code + "\"}", 2);
        // Looked up by tag because the code given is the same on every run.
        Map<String, Object> given = jdbc.queryForMap("select * from report where tag = ?", code);
        assertEquals("given", given.get("code"));
        // The posted type 5 is kept instead of the type implied by Page_View.
        assertEquals(5, given.get("type"));
    }

    @Test
    void clearRecordKeepsOnlyToday() {
        String sql = "insert into today_record (user_id, code, create_time, create_date) values (?, ?, ?, ?)";
        // One row dated 2000-01-01 and one dated today, written straight into today_record.
        jdbc.update(sql, "old", code, "2000-01-01 12:00:00", "2000-01-01");
        jdbc.update(sql, "new", code, new Date(), DateUtil.today());

        // Called directly on the bean.
        clearRecordTask.clearRecord();

        // group_concat joins every remaining user_id for the code, so the result is exactly new
        // only if the old row is gone.
        assertEquals("new", jdbc.queryForObject("select group_concat(user_id) from today_record where code = ?", String.class, code));
    }
}
