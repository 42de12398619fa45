/*
 * Checks the shop data endpoints, which combine report figures with order rows read through the
 * pellador DataSource. Before each test, February 2002 is reseeded with a source 9001 described as
 * 测试渠道, a page row with uv 10 and pv 20, view rows for products T_OMS and T_VIRTUAL, and orders
 * for both products. The paged, list, download and QYG endpoints all read the 2002-02-02 range for
 * code t_shop. The list result is cached in Redis under a key built from that range.
 */
package com.pellador.bp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Needs the stand-in order tables of stubs/pellador.sql, loaded by the README's test command.
 */
class ShopDataTest extends BaseHttpTest {

    private static final String DAY = "2002-02-02";
    /**
     * Start and end are the same day, so only 2002-02-02 falls inside.
     */
    private static final String RANGE = "startDate=" + DAY + "&endDate=" + DAY + "&code=t_shop";

    @Resource(name = "pellador")
    private DataSource pellador;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @BeforeEach
    void seed() {
        // Clears the whole month, which covers DAY and the dates statisticsAddDetailUvPerDate
        // inserts.
        jdbc.update("delete from report where create_date between '2002-02-01' and '2002-02-28'");
        jdbc.update("delete from source_prefix where source = 9001");
        // describe is back-quoted because it is a reserved word in MySQL.
        jdbc.update("insert into source_prefix (prefix, source, `describe`) values ('TS', 9001, '测试渠道')");
        // Every row shares app 1, code t_shop, page 首页 and source 9001.
        String sql = "insert into report (app_id, code, type, tag, name, page_name, product_code, product_type, source, create_date, uv, pv)"
                + " values (1, 't_shop', ?, ?, ?, '首页', ?, ?, 9001, ?, ?, ?)";
        // The page row is type 1 with no product; each product row is expected to report its uv 10
        // and pv 20 as pageUv and pagePv.
        jdbc.update(sql, 1, "index", "首页", null, null, DAY, 10, 20);
        // Two type 2 rows, one per product type: T_OMS with type 1 and T_VIRTUAL with type 2.
        jdbc.update(sql, 2, "goods", "实物", "T_OMS", 1, DAY, 3, 4);
        jdbc.update(sql, 2, "card", "卡券", "T_VIRTUAL", 2, DAY, 5, 6);

        // The order tables are reached through the pellador DataSource, not the primary one.
        JdbcTemplate orders = new JdbcTemplate(pellador);
        for (String table : new String[] {"oms_order", "virtual_order"}) {
            // The escaped underscore makes like match only codes starting with T_, rather than T
            // followed by any character.
            orders.update("delete from " + table + " where product_code like 'T\\_%'");
        }
        String order = "insert into %s (product_code, source, buyer, finished, order_time) values (?, 9001, ?, ?, ?)";
        // For T_OMS, u1 orders twice on DAY with one finished, u2 once finished, and u3 on the
        // next day; within DAY that makes 3 orders, 2 buyers and 2 finished.
        orders.update(String.format(order, "oms_order"), "T_OMS", "u1", 1, DAY + " 10:00:00");
        orders.update(String.format(order, "oms_order"), "T_OMS", "u1", 0, DAY + " 11:00:00");
        orders.update(String.format(order, "oms_order"), "T_OMS", "u2", 1, DAY + " 12:00:00");
        orders.update(String.format(order, "oms_order"), "T_OMS", "u3", 1, "2002-02-03 12:00:00");
        // For T_VIRTUAL, one unfinished order by u4 makes 1 order, 1 buyer and 0 finished.
        orders.update(String.format(order, "virtual_order"), "T_VIRTUAL", "u4", 0, DAY + " 09:00:00");
    }

    /**
     * Each product row must carry the source description and the page row's figures besides its
     * own order counts.
     */
    private static void assertProduct(JSONObject row, String name, int orders, int orderUv, int finished) {
        assertEquals(name, row.getString("productName"));
        assertEquals("测试渠道", row.getString("source"));
        assertEquals("首页", row.getString("pageName"));
        assertEquals(10, row.getIntValue("pageUv"));
        assertEquals(20, row.getIntValue("pagePv"));
        assertEquals(orders, row.getIntValue("orderCount"));
        assertEquals(orderUv, row.getIntValue("orderUv"));
        assertEquals(finished, row.getIntValue("finishOrderCount"));
    }

    @Test
    void shopPageJoinsPageAndOrderFigures() {
        JSONObject page = get("/record/pellador/page?" + RANGE + "&pageNum=1&pageSize=10");
        // total is 2 because only the two product rows are listed, each with the page figures.
        assertEquals(2, page.getLongValue("total"));
        JSONArray rows = page.getJSONArray("rows");
        // T_OMS comes first, then T_VIRTUAL, with the counts traced in seed.
        assertProduct(rows.getJSONObject(0), "实物", 3, 2, 2);
        assertProduct(rows.getJSONObject(1), "卡券", 1, 1, 0);
    }

    @Test
    void shopListIsCachedForItsRange() {
        // The key is SHOP_DATE_ followed by the start, " ~ " and the end.
        String key = "SHOP_DATE_" + DAY + " ~ " + DAY;
        // Removed first so the first call has to compute the result and store it.
        stringRedisTemplate.delete(key);
        assertEquals(2, get("/record/pellador/list?" + RANGE).getJSONArray("data").size());
        assertNotNull(stringRedisTemplate.opsForValue().get(key));

        // With the report rows deleted, the second call can only match through the cached value.
        jdbc.update("delete from report where create_date = ?", DAY);
        JSONArray cached = get("/record/pellador/list?" + RANGE).getJSONArray("data");
        assertEquals(2, cached.size());
        assertProduct(cached.getJSONObject(0), "实物", 3, 2, 2);
        // Cleared so that later runs do not read stale figures.
        stringRedisTemplate.delete(key);
    }

    @Test
    void shopDownloadIsWorkbookWithAliasedColumnsOnly() {
        List<Map<String, Object>> rows = workbook("/record/download/pellador?" + RANGE);
        assertEquals(2, rows.size());
        // Exactly 12 header keys per row, e.g. 商品 for the product, 下单量 for orders and 来源 for the
        // source.
        assertEquals(12, rows.get(0).size());
        assertEquals("实物", rows.get(0).get("商品"));
        assertEquals("3", String.valueOf(rows.get(0).get("下单量")));
        assertEquals("测试渠道", rows.get(0).get("来源"));
    }

    @Test
    void qygPageListsProductRows() {
        // With pageSize 1 the total still counts both product rows; the first is T_OMS with tag
        // goods and uv 3.
        JSONObject page = get("/record/qyg/page?" + RANGE + "&pageNum=1&pageSize=1");
        assertEquals(2, page.getLongValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals("T_OMS", row.getString("productCode"));
        assertEquals("goods", row.getString("productTag"));
        assertEquals(3, row.getIntValue("productUv"));
    }

    @Test
    void statisticsAddDetailUvPerDate() {
        // Rows for code t_qyg plus one qyg_detail row, which the endpoint is expected to report as
        // productDetailUv.
        String sql = "insert into report (code, type, tag, create_date, uv, pv) values (?, 1, ?, ?, ?, 1)";
        // The two 2002-02-10 rows with uv 4 and 2 sum to totalUv 6, and 2002-02-11 has 7.
        jdbc.update(sql, "t_qyg", "t", "2002-02-10", 4);
        jdbc.update(sql, "t_qyg", "t", "2002-02-10", 2);
        jdbc.update(sql, "t_qyg", "t", "2002-02-11", 7);
        // The qyg_detail row gives 2002-02-10 a productDetailUv of 3; 2002-02-11 has no such row,
        // so it gets 0.
        jdbc.update(sql, "qyg_detail", "detail", "2002-02-10", 3);

        JSONArray stats = JSONArray.parseArray(rest.getForObject(
                "/record/qyg/getTotalAndDetailUVData?startDate=2002-02-10&endDate=2002-02-11&code=t_qyg&tag=t", String.class));
        // One entry per date in the range, earliest first.
        assertEquals(2, stats.size());
        assertEquals("2002-02-10", stats.getJSONObject(0).getString("createDate"));
        assertEquals(6, stats.getJSONObject(0).getIntValue("totalUv"));
        assertEquals(3, stats.getJSONObject(0).getIntValue("productDetailUv"));
        assertEquals(7, stats.getJSONObject(1).getIntValue("totalUv"));
        assertEquals(0, stats.getJSONObject(1).getIntValue("productDetailUv"));
    }
}
