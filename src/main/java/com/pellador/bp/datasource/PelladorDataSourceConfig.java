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
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

/**
 * Binds the "pellador" database: mappers under com.pellador.bp.mapper.pellador get this session factory, so
 * adding another data source must not reuse that package or these bean names.
 */
@Configuration
@MapperScan(basePackages = "com.pellador.bp.mapper.pellador", sqlSessionFactoryRef = "pelladorSqlSessionFactory")
public class PelladorDataSourceConfig {

    @Bean(name = "pellador")
    @ConfigurationProperties(prefix = "spring.datasource.pellador")
    public DataSource dataSource() {
        // Connection URL, user and pool settings come from spring.datasource.pellador properties
        // bound after the builder returns.
        return DataSourceBuilder.create().build();
    }

    @Bean(name = "pelladorSqlSessionFactory")
    public SqlSessionFactory sqlSessionFactory(@Qualifier("pellador") DataSource dataSource) throws Exception {
        final SqlSessionFactoryBean sessionFactory = new SqlSessionFactoryBean();
        sessionFactory.setDataSource(dataSource);
        // Only XML mappers directly under classpath:mapper/pellador are loaded; statements in other
        // folders are not visible to these mappers.
        sessionFactory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath:mapper/pellador/*.xml"));
        return sessionFactory.getObject();
    }

    /**
     * Transactions on this data source must name pelladorTransactionManager, since other data sources
     * may register their own managers.
     */
    @Bean(name = "pelladorTransactionManager")
    public DataSourceTransactionManager transactionManager(@Qualifier("pellador") DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean(name = "pelladorSqlSessionTemplate")
    public SqlSessionTemplate sqlSessionTemplate(@Qualifier("pelladorSqlSessionFactory") SqlSessionFactory sqlSessionFactory) {
        return new SqlSessionTemplate(sqlSessionFactory);
    }


}
