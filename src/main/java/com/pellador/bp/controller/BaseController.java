/*
 * Gives controllers PageHelper paging: startPage reads pageNum and pageSize from the current
 * request before a mapper query runs, and getPageResult wraps the returned list together with the
 * total that PageHelper counted.
 */
package com.pellador.bp.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.pellador.bp.common.result.PageResult;
import com.pellador.bp.utils.StringUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 控制器基类：分页参数 pageNum、pageSize 取自请求
 */
public class BaseController {

    /**
     * 按请求的 pageNum、pageSize 开始分页，缺少时不分页
     */
    protected void startPage() {
        // Uses the request bound to the current thread, so this works only while a web request is
        // being handled.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        String pageNum = request.getParameter("pageNum");
        String pageSize = request.getParameter("pageSize");
        // Both values must be present. A non-numeric value makes parseInt throw
        // NumberFormatException. PageHelper applies the paging to the next query on this thread,
        // so call this just before the query.
        if (!StringUtils.isEmpty(pageNum) && !StringUtils.isEmpty(pageSize)) {
            PageHelper.startPage(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        }
    }

    /**
     * 分页结果，总数取自 PageHelper
     */
    protected <T> PageResult<T> getPageResult(List<T> list) {
        // The total comes from the Page list PageHelper returned, e.g. pageNum=1 and pageSize=2
        // over three matches gives two items with total 3.
        return PageResult.ok(list).setTotal(new PageInfo<>(list).getTotal());
    }
}
