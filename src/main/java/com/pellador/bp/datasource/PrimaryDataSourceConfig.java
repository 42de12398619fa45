/*
 * Wires the primary database for MyBatis: a DataSource bound from spring.datasource.primary
 * properties, a session factory loading XML mappers from classpath mapper/primary, and a
 * transaction manager and session template on top of it. @MapperScan ties the mapper interfaces in
 * com.pellador.bp.mapper.primary to that factory by bean name. Every bean here is @Primary, so an
 * injection by type without a qualifier gets these rather than another DataSource's.
 */
package com.pellador.bp.datasource;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

/**
 * 主数据源（埋点库 bp）：com.pellador.bp.mapper.primary 下的 mapper 使用本会话工厂
 */
@Configuration
@MapperScan(basePackages = "com.pellador.bp.mapper.primary", sqlSessionFactoryRef = "primarySqlSessionFactory")
public class PrimaryDataSourceConfig {

    /**
     * DataSourceBuilder picks the pool found on the classpath, and Spring binds the prefixed
     * properties onto it after this method returns.
     */
    @Primary
    @Bean(name = "primary")
    @ConfigurationProperties(prefix = "spring.datasource.primary")
    public DataSource dataSource() {
        return DataSourceBuilder.create().build();
    }

    @Primary
    @Bean(name = "primarySqlSessionFactory")
    public SqlSessionFactory sqlSessionFactory(@Qualifier("primary") DataSource dataSource) throws Exception {
        final SqlSessionFactoryBean sessionFactory = new SqlSessionFactoryBean();
        sessionFactory.setDataSource(dataSource);
        // The single * matches only XML files directly in mapper/primary, not files in its
        // subfolders.
        sessionFactory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath:mapper/primary/*.xml"));
        // getObject builds the factory here because the bean is created by hand rather than
        // registered as a FactoryBean.
        return sessionFactory.getObject();
    }

    @Primary
    @Bean(name = "primaryTransactionManager")
    public DataSourceTransactionManager transactionManager(@Qualifier("primary") DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Primary
    @Bean(name = "primarySqlSessionTemplate")
    public SqlSessionTemplate sqlSessionTemplate(@Qualifier("primarySqlSessionFactory") SqlSessionFactory sqlSessionFactory) {
        // The template is thread-safe and joins Spring-managed transactions on the same
        // DataSource.
        return new SqlSessionTemplate(sqlSessionFactory);
    }
}
