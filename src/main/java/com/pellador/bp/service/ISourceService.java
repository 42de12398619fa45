/*
 * Contract for creating a source-prefix record; returns whether the insert succeeded.
 */
package com.pellador.bp.service;

import com.pellador.bp.domain.ro.CreateSourceRequest;

public interface ISourceService {

    /**
     * 创建发放源
     * @param request
     * @return
     */
    Boolean create(CreateSourceRequest request);
}
