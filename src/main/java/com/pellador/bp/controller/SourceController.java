/*
 * Handles POST /source/create, which accepts requests from any origin. Spring binds the JSON body
 * into a CreateSourceRequest and hands it to ISourceService.create. Whatever create returns
 * becomes the data of a success ServiceResult.
 */
package com.pellador.bp.controller;

import com.pellador.bp.common.result.ServiceResult;
import com.pellador.bp.domain.ro.CreateSourceRequest;
import com.pellador.bp.service.ISourceService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/source")
public class SourceController extends BaseController {
    private static final Logger log = Logger.getLogger(SourceController.class);

    @Autowired
    private ISourceService sourceService;

    @PostMapping("/create")
    @CrossOrigin(origins = "*", methods = RequestMethod.POST)
    public ServiceResult<?> create(@RequestBody CreateSourceRequest request) {
        // Success is reported whenever create returns, even if it returns null. An exception from
        // create is not caught here and propagates to Spring's error handling.
        return ServiceResult.getSuccessResult(sourceService.create(request));
    }
}
