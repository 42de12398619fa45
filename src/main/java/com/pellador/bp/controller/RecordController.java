/*
 * Serves the /record endpoints. upload serializes the posted record to JSON and publishes it to
 * the configured topic through IPublishService, the same topic name SubscriberConfig listens on.
 * The report endpoints query IReportService. Each paged variant calls startPage before the query
 * and getPageResult after it, and each list variant returns the whole result inside a
 * ServiceResult. The two download endpoints write the rows to an xlsx workbook with Hutool's
 * ExcelWriter and stream it into the servlet response.
 */
package com.pellador.bp.controller;

import cn.hutool.core.io.IoUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.alibaba.fastjson.JSON;
import com.pellador.bp.common.result.PageResult;
import com.pellador.bp.common.result.ServiceResult;
import com.pellador.bp.config.TopicConfig;
import com.pellador.bp.domain.ReportBean;
import com.pellador.bp.domain.ro.RecordBeanRo;
import com.pellador.bp.domain.ro.ReportListRo;
import com.pellador.bp.domain.vo.ActivityDataExcelResponse;
import com.pellador.bp.domain.vo.QygShopDataResponse;
import com.pellador.bp.domain.vo.RecordStatisticsResponse;
import com.pellador.bp.domain.vo.ReportPageResponse;
import com.pellador.bp.domain.vo.ShopDataExcelResponse;
import com.pellador.bp.service.IPublishService;
import com.pellador.bp.service.IReportService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/record")
public class RecordController extends BaseController {
    private static final Logger log = Logger.getLogger(RecordController.class);

    @Autowired
    IPublishService publishService;

    @Autowired
    IReportService reportService;

    @Autowired
    private TopicConfig topicConfig;

    @PostMapping("/upload")
    @CrossOrigin(origins = "*", methods = RequestMethod.POST)
    public ServiceResult<?> sendMessage(@RequestBody RecordBeanRo recordBeanRo) {
        // Always answers success with true once sendMessage returns. An exception from publishing
        // is not caught here and propagates.
        publishService.sendMessage(topicConfig.getTopicName(), JSON.toJSONString(recordBeanRo));
        return ServiceResult.getSuccessResult(true);
    }

    /**
     * 报表结果页查询
     */
    @GetMapping("/page")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public PageResult<ReportPageResponse> page(ReportListRo request) {
        // The paged endpoints here all keep this pairing: startPage from BaseController comes
        // before the one service query, and getPageResult wraps that query's list.
        startPage();

        List<ReportPageResponse> list = reportService.selectReportPageList(request);

        return getPageResult(list);
    }

    /**
     * 报表结果导入查询
     */
    @GetMapping("/list")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public ServiceResult<?> list(ReportListRo request) {
        // The same query as page but without startPage, so all matching rows come back.
        return ServiceResult.getSuccessResult(reportService.selectReportPageList(request));
    }

    /**
     * 按主/分标记查询
     */
    @GetMapping("/activity/page")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public PageResult<ActivityDataExcelResponse> activityPage(ReportListRo request) {
        startPage();

        List<ActivityDataExcelResponse> list = reportService.selectActivityData(request);

        return getPageResult(list);
    }

    /**
     * 按主/分标记查询（不分页）
     */
    @GetMapping("/activity/list")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public ServiceResult<?> activityList(ReportListRo request) {
        // The same query as activityPage but without startPage, so it is not paged.
        return ServiceResult.getSuccessResult(reportService.selectActivityData(request));
    }


    @GetMapping("/download/activity")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public void downloadActivityData(ReportListRo request,  HttpServletResponse response) {
        ExcelWriter writer = null;
        try {
            List<ActivityDataExcelResponse> data = reportService.selectActivityData(request);

            // Passing true creates a writer for the xlsx format.
            writer = ExcelUtil.getWriter(true);

            // Maps bean property names to the Chinese column headers. setOnlyAlias is not called
            // here, so properties without an alias are still written under their raw names.
            writer.addHeaderAlias("platform", "平台");
            writer.addHeaderAlias("masterTag", "主标记");
            writer.addHeaderAlias("masterMemo", "主标记描述");
            writer.addHeaderAlias("slaveTag", "分标记");
            writer.addHeaderAlias("slaveMemo", "分标记描述");
            writer.addHeaderAlias("uv", "人数");
            writer.addHeaderAlias("pv", "点击数");
            writer.addHeaderAlias("createDate", "日期");

            // An empty result skips the write and sends a workbook with an empty sheet and no
            // header row.
            if (data.size() != 0) {
                writer.write(data, true);
            }

            // Any exception is printed and answered with status 500; the writer is closed either way.
            writer.flush(response.getOutputStream());

        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            // Hutool's IoUtil.close ignores null, so this also works when getWriter was never
            // reached.
            IoUtil.close(writer);
        }
    }


    @GetMapping("/pellador/page")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public PageResult<ShopDataExcelResponse> pelladorPage(ReportListRo request) {

        startPage();

        List<ShopDataExcelResponse> list = reportService.selectShopData(request);

        return getPageResult(list);
    }

    @GetMapping("/pellador/queryAll")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public List<ReportBean> queryAll(ReportBean request) {

        // Request parameters bind straight onto a ReportBean, and the raw list returns without a
        // ServiceResult or PageResult envelope.
        return reportService.queryAll(request);
    }




    @GetMapping("/qyg/page")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public PageResult<QygShopDataResponse> qygPage(ReportListRo request) {
        startPage();

        List<QygShopDataResponse> list = reportService.selectQygShopData(request);

        return getPageResult(list);
    }

    @GetMapping("/qyg/getTotalAndDetailUVData")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public List<RecordStatisticsResponse> getTotalAndDetailUVData(ReportListRo request) {
        // Returns the service list as it is, with no paging and no envelope.
        return reportService.getTotalAndDetailUVData(request);
    }


    @GetMapping("/pellador/list")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public ServiceResult<?> pelladorList(ReportListRo request) {
        // Marks the query as an import. downloadPelladorData and pelladorPage do not set this flag for
        // the same service call.
        request.setIfImport(true);

        // The list is returned whole, with no startPage before it.
        return ServiceResult.getSuccessResult(reportService.selectShopData(request));
    }

    @GetMapping("/download/pellador")
    @CrossOrigin(origins = "*", methods = RequestMethod.GET)
    public void downloadPelladorData(ReportListRo request, HttpServletResponse response) {
        ExcelWriter writer = null;
        try {
            // The same service call as pelladorPage and pelladorList, with no paging and with
            // ifImport left as the request sets it.
            List<ShopDataExcelResponse> data = reportService.selectShopData(request);

            writer = ExcelUtil.getWriter(true);

            writer.addHeaderAlias("source", "来源");
            writer.addHeaderAlias("pageName", "页面");
            writer.addHeaderAlias("pageUv", "页面UV");
            writer.addHeaderAlias("pagePv", "页面PV");
            writer.addHeaderAlias("productName", "商品");
            writer.addHeaderAlias("productTag", "商品TAG");
            writer.addHeaderAlias("productUv", "商品UV");
            writer.addHeaderAlias("productPv", "商品PV");
            writer.addHeaderAlias("orderCount", "下单量");
            writer.addHeaderAlias("orderUv", "下单量UV");
            writer.addHeaderAlias("finishOrderCount", "商品成交量");
            writer.addHeaderAlias("createDate", "日期");
            // Writes only the aliased properties, so any other field of ShopDataExcelResponse is
            // left out of the sheet.
            writer.setOnlyAlias(true);

            // With no rows, the sheet stays empty and has no header.
            if (data.size() != 0) {
                writer.write(data, true);
            }

            writer.flush(response.getOutputStream());

        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            // Closing happens on success and on failure, and a null writer is skipped.
            IoUtil.close(writer);
        }
    }
}
