package com.pellador.bp.mapper.primary;

import com.pellador.bp.domain.ReportBean;
import com.pellador.bp.domain.ro.ReportListRo;
import com.pellador.bp.domain.vo.ActivityDataExcelResponse;
import com.pellador.bp.domain.vo.QygShopDataResponse;
import com.pellador.bp.domain.vo.RecordStatisticsVO;
import com.pellador.bp.domain.vo.ReportPageResponse;
import com.pellador.bp.domain.vo.ShopDataExcelResponse;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.data.domain.Pageable;

/**
 * 报表表(Report)表数据库访问层
 */
@Mapper
public interface ReportMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    ReportBean queryById(Long id);

    /**
     * 根据对象信息分页查询对象
     *
     * @param report   实体类对象
     * @param pageable 分页对象
     * @return 实体类对象对象列表
     */
    List<ReportBean> queryAllByLimit(ReportBean report, @Param("pageable") Pageable pageable);

    /**
     * 根据对象信息查询全部对象
     *
     * @param report 实体类对象信息
     * @return 实体类对象对象列表
     */
    List<ReportBean> queryAll(ReportBean report);

    /**
     * 统计总行数
     *
     * @param report 实体类对象包含的查询条件
     * @return 总行数
     */
    long count(ReportBean report);

    /**
     * 新增数据
     *
     * @param report 实例对象
     * @return 影响行数
     */
    int insert(ReportBean report);

    /**
     * 批量新增数据
     *
     * @param entities List<ReportBean> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<ReportBean> entities);

    /**
     * 批量新增或按主键更新数据
     *
     * @param entities List<ReportBean> 实例对象列表
     * @return 影响行数
     */
    int insertOrUpdateBatch(@Param("entities") List<ReportBean> entities);

    /**
     * 修改数据
     *
     * @param report 实例对象
     * @return 影响行数
     */
    int update(ReportBean report);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Long id);

    /**
     * 页面分页列表查询
     *
     * @param reportListRo 查询条件
     * @return 页面列表
     */
    List<ReportPageResponse> selectReportPageList(ReportListRo reportListRo);

    /**
     * 更新UV和PV
     *
     * @param id      主键
     * @param uvExist UV是否已存在
     * @return 影响行数
     */
    int updateUvPv(@Param("id") Long id, @Param("uvExist") Boolean uvExist);

    /**
     * 活动信息报表
     * @param reportListRo 筛选条件
     * @return List<ActivityDataExcelResponse>
     */
    List<ActivityDataExcelResponse> selectActivityData(ReportListRo reportListRo);

    /**
     * 商品信息报表
     *
     * @param reportListRo 筛选条件
     * @return List<ShopDataExcelResponse>
     */
    List<ShopDataExcelResponse> selectShopData(ReportListRo reportListRo);

    /**
     * 查询QYG商品数据
     *
     * @param reportListRo 查询条件
     * @return 数据列表
     */
    List<QygShopDataResponse> selectQygData(ReportListRo reportListRo);

    /**
     * 根据条件查询统计数据
     *
     * @param reportListRo 查询条件
     * @return RecordStatisticsVO 各项数据
     */
    List<RecordStatisticsVO> getStatistics(ReportListRo reportListRo);

}
