/*
 * Creates a source-prefix row by copying the request's properties, stamping the creation time and
 * inserting it. Returns FALSE on a null request, or when the insert does not report exactly one
 * affected row; in both cases it logs the request as JSON. Otherwise returns TRUE.
 */
package com.pellador.bp.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellador.bp.domain.SourcePrefix;
import com.pellador.bp.domain.ro.CreateSourceRequest;
import com.pellador.bp.mapper.primary.SourcePrefixMapper;
import com.pellador.bp.service.ISourceService;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class SourceServiceImpl implements ISourceService {

    private static final Logger log = LoggerFactory.getLogger(SourceServiceImpl.class);

    @Resource
    private SourcePrefixMapper sourcePrefixMapper;

    @Override
    public Boolean create(CreateSourceRequest request) {
        if(request == null){
            log.error("参数为空, {}", JSONObject.toJSONString(request));
            return Boolean.FALSE;
        }
        SourcePrefix sourcePrefix = new SourcePrefix();
        BeanUtils.copyProperties(request, sourcePrefix);
        // The creation time comes from the server clock, not from the request.
        sourcePrefix.setCreated(new Date());
        int insert = sourcePrefixMapper.insert(sourcePrefix);
        // Any count other than 1, whether 0 or several rows, is treated as a failure.
        if(insert != 1){
            log.error("sql更新失败, {}", JSONObject.toJSONString(request));
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
