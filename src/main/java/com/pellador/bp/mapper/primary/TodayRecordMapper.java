package com.pellador.bp.mapper.primary;

import cn.hutool.core.date.DateTime;

import com.pellador.bp.domain.RecordBean;

import org.apache.ibatis.annotations.Mapper;

/**
 * 当天扫码记录(TodayRecord)表数据库访问层
 */
@Mapper
public interface TodayRecordMapper {

    /**
     * 通过ID删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 新增数据
     *
     * @param todayRecord 实例对象
     * @return 影响行数
     */
    int insert(RecordBean todayRecord);

    /**
     * 新增数据
     *
     * @param todayRecord 实例对象
     * @return 影响行数
     */
    int insertSelective(RecordBean todayRecord);

    /**
     * 根据id 主键查询对象
     *
     * @param id 主键
     * @return 实例对象
     */
    RecordBean selectByPrimaryKey(Long id);

    /**
     * 修改数据
     *
     * @param todayRecord 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(RecordBean todayRecord);

    /**
     * 修改数据。 对比新增，直接修改。不判断是否为空
     *
     * @param todayRecord 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(RecordBean todayRecord);

    /**
     * 判断数据是否存在，并返回id
     *
     * @param todayRecord 查询条件
     * @return id
     */
    Integer exist(RecordBean todayRecord);

    /**
     * 删除非当天的扫码次数
     *
     * @param date 当前时间
     * @return 影响行数
     */
    int deleteNotTodayData(DateTime date);

}
