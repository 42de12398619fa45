package com.pellador.bp.service;

import com.pellador.bp.domain.ReportBean;
import com.pellador.bp.domain.ro.ReportListRo;
import com.pellador.bp.domain.vo.ActivityDataExcelResponse;
import com.pellador.bp.domain.vo.QygShopDataResponse;
import com.pellador.bp.domain.vo.RecordStatisticsResponse;
import com.pellador.bp.domain.vo.ReportPageResponse;
import com.pellador.bp.domain.vo.ShopDataExcelResponse;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

public interface IReportService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    ReportBean queryById(Long id);

    /**
     * 分页查询
     *
     * @param reportBean   筛选条件
     * @param pageRequest 分页对象
     * @return 查询结果
     */
    Page<ReportBean> queryByPage(ReportBean reportBean, PageRequest pageRequest);

    /**
     * 新增数据
     *
     * @param reportBean 实例对象
     * @return 实例对象
     */
    ReportBean insert(ReportBean reportBean);

    /**
     * 修改数据
     *
     * @param reportBean 实例对象
     * @return 实例对象
     */
    ReportBean update(ReportBean reportBean);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(Long id);

    /**
     * Returns report rows for the page list filtered by the request.
     */
    List<ReportPageResponse> selectReportPageList(ReportListRo request);

    List<ActivityDataExcelResponse> selectActivityData(ReportListRo request);

    /**
     * Missing start or end date falls back to a single day; when importing, results may come from
     * a cache.
     */
    List<ShopDataExcelResponse> selectShopData(ReportListRo request);

    /**
     * Missing start or end date falls back to a single day.
     */
    List<QygShopDataResponse> selectQygShopData(ReportListRo request);

    /**
     * 查询整个页面和详情uv
     *
     * @param request
     * @return
     */
    List<RecordStatisticsResponse> getTotalAndDetailUVData(ReportListRo request);

    /**
     * 查询数据列表
     *
     * @param reportBean 实体
     * @return 查询结果
     */
    List<ReportBean> queryAll(ReportBean reportBean);
}
