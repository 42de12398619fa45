package com.pellador.bp.mapper.primary;

import com.pellador.bp.domain.RecordBean;

import org.apache.ibatis.annotations.Mapper;

/**
 * 页面扫码记录(Record)表数据库访问层
 */
@Mapper
public interface RecordMapper {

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
     * @param record 实例对象
     * @return 影响行数
     */
    int insert(RecordBean record);

    /**
     * 新增数据
     *
     * @param record 实例对象
     * @return 影响行数
     */
    int insertSelective(RecordBean record);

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
     * @param record 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(RecordBean record);

    /**
     * 修改数据。 对比新增，直接修改。不判断是否为空
     *
     * @param record 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(RecordBean record);

    /**
     * 判断数据是否存在
     *
     * @param record 查询条件
     * @return 查询结果
     */
    int exist(RecordBean record);

}
