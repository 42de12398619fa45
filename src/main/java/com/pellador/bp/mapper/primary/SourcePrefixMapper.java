package com.pellador.bp.mapper.primary;

import com.pellador.bp.domain.SourcePrefix;

import org.apache.ibatis.annotations.Mapper;

/**
 * 渠道前缀表(SourcePrefix)表数据库访问层
 */
@Mapper
public interface SourcePrefixMapper {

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
     * @param sourcePrefix 实例对象
     * @return 影响行数
     */
    int insert(SourcePrefix sourcePrefix);

    /**
     * 新增数据
     *
     * @param sourcePrefix 实例对象
     * @return 影响行数
     */
    int insertSelective(SourcePrefix sourcePrefix);

    /**
     * 根据id 主键查询对象
     *
     * @param id 主键
     * @return 实例对象
     */
    SourcePrefix selectByPrimaryKey(Long id);

    /**
     * 修改数据
     *
     * @param sourcePrefix 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(SourcePrefix sourcePrefix);

    /**
     * 修改数据。 对比新增，直接修改。不判断是否为空
     *
     * @param sourcePrefix 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(SourcePrefix sourcePrefix);

}
