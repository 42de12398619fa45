/*
 * Serves report queries over ReportMapper and adds two computed paths. selectShopData fills each
 * shop row with order figures from OrderReportMapper in parallel on EventManagerExecutor. For
 * import requests it also caches the full result in Redis for a day, under a key built from the
 * date range. getTotalAndDetailUVData runs the statistics query twice, once as given and once
 * narrowed to the qyg_detail code and detail tag, then merges the second query's UV totals into
 * the first by date. Several methods fill in a missing date range and write it back into the
 * caller's request.
 */
package com.pellador.bp.service.impl;

import com.alibaba.fastjson.JSON;
import com.pellador.bp.config.EventManagerExecutor;
import com.pellador.bp.domain.OrderReportBean;
import com.pellador.bp.domain.ReportBean;
import com.pellador.bp.domain.ro.ReportListRo;
import com.pellador.bp.domain.vo.ActivityDataExcelResponse;
import com.pellador.bp.domain.vo.QygShopDataResponse;
import com.pellador.bp.domain.vo.RecordStatisticsResponse;
import com.pellador.bp.domain.vo.RecordStatisticsVO;
import com.pellador.bp.domain.vo.ReportPageResponse;
import com.pellador.bp.domain.vo.ShopDataExcelResponse;
import com.pellador.bp.mapper.pellador.OrderReportMapper;
import com.pellador.bp.mapper.primary.ReportMapper;
import com.pellador.bp.service.IReportService;
import com.pellador.bp.utils.DateUtils;
import com.pellador.bp.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("reportBeanService")
public class ReportServiceImpl implements IReportService {
    @Resource
    private ReportMapper reportMapper;

    @Resource
    private OrderReportMapper orderReportMapper;
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Formatted with the start and end dates, so each distinct range gets its own cache entry.
     */
    public static final String SHOP_DATE_REDIS_KEY = "SHOP_DATE_%s ~ %s";

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public ReportBean queryById(Long id) {
        return this.reportMapper.queryById(id);
    }

    /**
     * 分页查询
     *
     * @param reportBean   筛选条件
     * @param pageRequest 分页对象
     * @return 查询结果
     */
    @Override
    public Page<ReportBean> queryByPage(ReportBean reportBean, PageRequest pageRequest) {
        long total = this.reportMapper.count(reportBean);
        // count supplies the total of all matching rows, queryAllByLimit fetches only the
        // requested page, and PageImpl combines the two.
        return new PageImpl<>(this.reportMapper.queryAllByLimit(reportBean, pageRequest), pageRequest, total);
    }

    /**
     * 新增数据
     *
     * @param reportBean 实例对象
     * @return 实例对象
     */
    @Override
    public ReportBean insert(ReportBean reportBean) {
        this.reportMapper.insert(reportBean);
        return reportBean;
    }

    /**
     * 修改数据
     *
     * @param reportBean 实例对象
     * @return 实例对象
     */
    @Override
    public ReportBean update(ReportBean reportBean) {
        this.reportMapper.update(reportBean);
        // Returns the row re-read by id after the update, not the object that was passed in.
        return this.queryById(reportBean.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    @Override
    public boolean deleteById(Long id) {
        // True when the mapper reports at least one deleted row.
        return this.reportMapper.deleteById(id) > 0;
    }

    @Override
    public List<ReportPageResponse> selectReportPageList(ReportListRo request) {
        return this.reportMapper.selectReportPageList(request);
    }

    @Override
    public List<ActivityDataExcelResponse> selectActivityData(ReportListRo request) {
        return this.reportMapper.selectActivityData(request);
    }

    @Override
    public List<ShopDataExcelResponse> selectShopData(ReportListRo request) {
        // If either bound is missing, both are reset to DateUtils.getDate(), so a half-filled
        // range becomes a single-date query. The request object itself is modified.
        if (StringUtils.isEmpty(request.getStartDate()) || StringUtils.isEmpty(request.getEndDate())){
            request.setStartDate(DateUtils.getDate());
            request.setEndDate(request.getStartDate());
        }
        String key = String.format(SHOP_DATE_REDIS_KEY, request.getStartDate(), request.getEndDate());
        // Only import requests read the cache. A blank or missing entry falls through to a fresh
        // query.
        if (request.getIfImport()) {
            String json = stringRedisTemplate.opsForValue().get(key);
            if (org.apache.commons.lang3.StringUtils.isNotBlank(json)) {
                return JSON.parseArray(json, ShopDataExcelResponse.class);
            }
        }
        List<ShopDataExcelResponse> shopData = this.reportMapper.selectShopData(request);
        // Rows without a product code or type get no order figures. Type 1 uses
        // queryOmsOrderReport and any other type uses queryVirtualOrderReport; both are keyed by
        // product code, row date and source code.
        final Consumer<ShopDataExcelResponse> dealWithProductOrderInfo = item -> {
            if (StringUtils.isEmpty(item.getProductCode()) || item.getProductType() == null) {
                return;
            }
            OrderReportBean orderReportBean;
            if (item.getProductType() == 1) {
                orderReportBean = this.orderReportMapper.queryOmsOrderReport(item.getProductCode(), item.getCreateDate(), item.getSourceCode());
            } else {
                orderReportBean = this.orderReportMapper.queryVirtualOrderReport(item.getProductCode(), item.getCreateDate(), item.getSourceCode());
            }
            // Copies sell count, order UV and finished count onto the row in place, so the list
            // returned below carries them.
            item.setOrderCount(orderReportBean.getSellCount());
            item.setOrderUv(orderReportBean.getOrderUv());
            item.setFinishOrderCount(orderReportBean.getFinishCount());
        };

        // parallelStream only submits the tasks. Each row's lookup runs as its own task on
        // EventManagerExecutor.executor, and collect keeps the futures in row order.
        List<CompletableFuture<Void>> futures = shopData.parallelStream()
                .map(shopDataExcelResponse ->
                        CompletableFuture.runAsync(() -> dealWithProductOrderInfo.accept(shopDataExcelResponse), EventManagerExecutor.executor)).collect(Collectors.toList());
        // Joins every task, so all rows are filled before caching or returning; a failed task
        // rethrows here.
        futures.forEach(CompletableFuture::join);
        // Import results are cached for 86400 seconds (24 hours) under the date-range key. A
        // repeated import of the same range within that time skips both the report and order
        // queries.
        if (request.getIfImport()) {
            stringRedisTemplate.opsForValue().set(key, JSON.toJSONString(shopData), 86400, TimeUnit.SECONDS);
        }
        return shopData;
    }

    @Override
    public List<QygShopDataResponse> selectQygShopData(ReportListRo request) {
        // Same defaulting as selectShopData: a missing bound resets both dates to
        // DateUtils.getDate() on the request.
        if (StringUtils.isEmpty(request.getStartDate()) || StringUtils.isEmpty(request.getEndDate())){
            request.setStartDate(DateUtils.getDate());
            request.setEndDate(request.getStartDate());
        }
        return this.reportMapper.selectQygData(request);
    }

    @Override
    public List<RecordStatisticsResponse> getTotalAndDetailUVData(ReportListRo request) {
        // Both bounds get DateUtils.getDate(), called once for each.
        if (StringUtils.isEmpty(request.getStartDate()) || StringUtils.isEmpty(request.getEndDate())){
            request.setStartDate(DateUtils.getDate());
            request.setEndDate(DateUtils.getDate());
        }
        List<RecordStatisticsVO> statistics = reportMapper.getStatistics(request);

        // With no overall statistics, the detail query is skipped and an empty list is returned.
        if(CollectionUtils.isEmpty(statistics)){
            return Lists.newArrayList();
        }

        // Each date's UV becomes totalUv, and productDetailUv starts at 0.
        List<RecordStatisticsResponse> data = statistics.stream().map(this::packageResVO).collect(Collectors.toList());

        // Overwrites code and tag on the caller's request, so the second query keeps the date
        // range and other filters but targets detail records.
        request.setCode("qyg_detail");
        request.setTag("detail");
        List<RecordStatisticsVO> productDetailStatistics = reportMapper.getStatistics(request);

        if(CollectionUtils.isEmpty(productDetailStatistics)){
            return data;
        }

        // Detail UVs are summed per date. For example, two detail rows for one date with UV 3 and
        // 5 give 8.
        Map<String, Integer> productDetailMap = productDetailStatistics.stream()
                .collect(Collectors.groupingBy(RecordStatisticsVO::getCreateDate, Collectors.summingInt(RecordStatisticsVO::getUv)));

        data.forEach(s -> {
            // Dates with no detail entry keep the productDetailUv of 0 set in packageResVO.
            if(Objects.nonNull(productDetailMap.get(s.getCreateDate()))){
                s.setProductDetailUv(Objects.isNull(productDetailMap.get(s.getCreateDate()))?0:productDetailMap.get(s.getCreateDate()));
            }
        });

        return data;
    }
    private RecordStatisticsResponse packageResVO(RecordStatisticsVO vo){
        RecordStatisticsResponse res = new RecordStatisticsResponse();
        res.setCreateDate(vo.getCreateDate());
        res.setTotalUv(vo.getUv());
        res.setProductDetailUv(0);
        return res;
    }

    /**
     * 查询数据列表
     *
     * @param reportBean 实体
     * @return 查询结果
     */
    @Override
    public List<ReportBean> queryAll(ReportBean reportBean) {
        // A null filter returns an empty list instead of querying.
        if(reportBean==null) {
            return Lists.newArrayList();
        }
        return this.reportMapper.queryAll(reportBean);
    }
}
