/*
 * Exercises the report read endpoints and the report service against three seeded rows for
 * t_report: tag a on 2001-01-01 and 2001-01-03, and tag b on 2001-01-02. Paged endpoints return
 * total and rows, list endpoints return data, queryAll returns a bare array, and the download is
 * read back as a workbook. The last test runs insert, query, update, paging and delete through
 * IReportService directly.
 */
package com.pellador.bp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellador.bp.domain.ReportBean;
import com.pellador.bp.service.IReportService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

class ReportListTest extends BaseHttpTest {

    private static final String CODE = "t_report";

    @Resource
    private IReportService reportService;

    @BeforeEach
    void seed() {
        // Clearing first makes each test start from exactly the three rows below, whatever earlier
        // runs left behind.
        jdbc.update("delete from report where code = ?", CODE);
        // app_id 7, type 1 and page_name are the same on every row; tag, name, date, uv and pv
        // vary.
        String sql = "insert into report (app_id, code, type, tag, name, page_name, create_date, uv, pv) values (7, ?, 1, ?, ?, '首页', ?, ?, ?)";
        jdbc.update(sql, CODE, "a", "页A", "2001-01-01", 1, 2);
        jdbc.update(sql, CODE, "b", "页B", "2001-01-02", 3, 4);
        jdbc.update(sql, CODE, "a", "页A", "2001-01-03", 5, 6);
    }

    @Test
    void pageHasTotalBeyondItsRowsNewestFirst() {
        JSONObject page = get("/record/page?code=" + CODE + "&pageNum=1&pageSize=2");
        // total counts all three matches, while only two rows come back.
        assertEquals(3, page.getLongValue("total"));
        JSONArray rows = page.getJSONArray("rows");
        assertEquals(2, rows.size());
        // Newest date first, so 2001-01-03 leads.
        assertEquals("2001-01-03", rows.getJSONObject(0).getString("createDate"));
        assertEquals("页A", rows.getJSONObject(0).getString("name"));
    }

    @Test
    void listFiltersByDateRangeCodeAndTag() {
        // Both ends of the range are inclusive: 01-02 to 01-03 gives two rows, adding tag=b
        // narrows to one, and an unknown code gives none.
        JSONArray rows = get("/record/list?startDate=2001-01-02&endDate=2001-01-03&code=" + CODE).getJSONArray("data");
        assertEquals(2, rows.size());
        assertEquals(1, get("/record/list?startDate=2001-01-02&endDate=2001-01-03&code=" + CODE + "&tag=b").getJSONArray("data").size());
        assertEquals(0, get("/record/list?startDate=2001-01-02&endDate=2001-01-03&code=other").getJSONArray("data").size());
    }

    @Test
    void activityPageMapsReportColumns() {
        // Filters to the single b row to check how report columns are renamed.
        JSONObject page = get("/record/activity/page?code=" + CODE + "&tag=b&pageNum=1&pageSize=1");
        assertEquals(1, page.getLongValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        // The expected mapping is app_id to platform, code to masterTag, page_name to masterMemo,
        // tag to slaveTag and name to slaveMemo.
        assertEquals("7", row.getString("platform"));
        assertEquals(CODE, row.getString("masterTag"));
        assertEquals("首页", row.getString("masterMemo"));
        assertEquals("b", row.getString("slaveTag"));
        assertEquals("页B", row.getString("slaveMemo"));
        assertEquals("3", row.getString("uv"));
        assertEquals("4", row.getString("pv"));
    }

    @Test
    void activityDownloadIsWorkbookWithAliases() {
        // Header cells are the aliases, e.g. 分标记描述 holds the name, 人数 the uv and 日期 the date.
        List<Map<String, Object>> rows = workbook("/record/download/activity?code=" + CODE + "&tag=b");
        assertEquals(1, rows.size());
        assertEquals("页B", rows.get(0).get("分标记描述"));
        // String.valueOf because the cell may be read as a number.
        assertEquals("3", String.valueOf(rows.get(0).get("人数")));
        assertEquals("2001-01-02", rows.get(0).get("日期"));
    }

    @Test
    void queryAllMatchesGivenFields() {
        // queryAll takes the bean's fields as request parameters; code, tag a and 2001-01-03 match
        // one row, with pv 6.
        JSONArray rows = JSONArray.parseArray(rest.getForObject("/record/pellador/queryAll?code=" + CODE + "&tag=a&createDate=2001-01-03", String.class));
        assertEquals(1, rows.size());
        assertEquals(6, rows.getJSONObject(0).getIntValue("pv"));
    }

    @Test
    void serviceRecordCalls() {
        // Uses tag crud so the row is easy to tell apart from the seeded ones.
        ReportBean bean = new ReportBean();
        bean.setCode(CODE);
        bean.setTag("crud");
        bean.setCreateDate("2001-01-04");
        bean.setUv(1);
        bean.setPv(1);
        // insert returns the bean with its generated id filled in.
        Long id = reportService.insert(bean).getId();
        assertEquals("crud", reportService.queryById(id).getTag());

        ReportBean change = new ReportBean();
        change.setId(id);
        change.setPv(9);
        // Only id and pv are set, yet the returned bean keeps tag crud, so null fields leave their
        // columns unchanged.
        ReportBean updated = reportService.update(change);
        assertEquals(9, updated.getPv());
        assertEquals("crud", updated.getTag());

        ReportBean filter = new ReportBean();
        filter.setCode(CODE);
        // PageRequest.of(1, 3) is the second page of size 3: four rows for the code leave one,
        // which the test expects to be the inserted row.
        Page<ReportBean> page = reportService.queryByPage(filter, PageRequest.of(1, 3));
        assertEquals(4, page.getTotalElements());
        assertEquals(1, page.getContent().size());
        assertEquals(id, page.getContent().get(0).getId());

        // deleteById answers true, after which queryById gives null.
        assertEquals(true, reportService.deleteById(id));
        assertNull(reportService.queryById(id));
    }
}
