package com.pellador.bp.mapper.primary;

import com.pellador.bp.domain.RecordAttributeBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 *
 * 页面扫码记录(RecordAttribute)表数据库访问层
 */
@Mapper
public interface RecordAttributeMapper {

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
     * @param recordAttribute 实例对象
     * @return 影响行数
     */
    int insert(RecordAttributeBean recordAttribute);

    /**
     * 批量新增
     *
     * @param recordAttributes 实例对象列表
     * @return 影响行数
     */
    int batchInsert(List<RecordAttributeBean> recordAttributes);

    /**
     * 新增数据
     *
     * @param recordAttribute 实例对象
     * @return 影响行数
     */
    int insertSelective(RecordAttributeBean recordAttribute);

    /**
     * 根据id 主键查询对象
     *
     * @param id 主键
     * @return 实例对象
     */
    RecordAttributeBean selectByPrimaryKey(Long id);

    /**
     * 修改数据
     *
     * @param recordAttribute 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(RecordAttributeBean recordAttribute);

    /**
     * 修改数据。 对比新增，直接修改。不判断是否为空
     *
     * @param recordAttribute 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(RecordAttributeBean recordAttribute);

}
