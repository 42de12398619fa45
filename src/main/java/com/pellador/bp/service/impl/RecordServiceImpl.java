/*
 * Records one tracking event in three places: the raw record table, the per-day table and an
 * aggregated report row matched on code, app, type, tag, name, date, product, source and page
 * name. When the caller sends no code, the code, type, tag and names are derived from the event
 * key and its attribute list. The per-day existence check runs before the per-day insert. Its
 * answer is passed to updateUvPv along with the id of the matched report row.
 */
package com.pellador.bp.service.impl;

import cn.hutool.core.date.DateUtil;

import com.pellador.bp.domain.RecordBean;
import com.pellador.bp.domain.ReportBean;
import com.pellador.bp.domain.ro.RecordBeanRo;
import com.pellador.bp.mapper.primary.RecordMapper;
import com.pellador.bp.mapper.primary.ReportMapper;
import com.pellador.bp.mapper.primary.TodayRecordMapper;
import com.pellador.bp.service.IRecordService;
import com.pellador.bp.utils.StringUtils;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class RecordServiceImpl implements IRecordService {

    @Resource
    private RecordMapper recordMapper;
    @Resource
    private ReportMapper reportMapper;
    @Resource
    private TodayRecordMapper todayRecordMapper;


    @Override
    public void saveRecord(RecordBeanRo recordBeanRo) {
        RecordBean recordBean=new RecordBean();
        BeanUtils.copyProperties(recordBeanRo,recordBean);
        recordBean.setCreateTime(new Date());
        // createDate is the yyyy-MM-dd text of createTime and is one of the fields the report row
        // is matched on.
        recordBean.setCreateDate(DateUtil.formatDate(recordBean.getCreateTime()));
        // 如果未传code，需要从key和其它属性中获取tag、name、type
        if (StringUtils.isEmpty(recordBean.getCode())){
            // Takes the key text before the first underscore, so "home_Page_View" gives "home".
            // The key must contain an underscore for this substring call to succeed.
            recordBean.setCode(recordBeanRo.getEventKey().substring(0,recordBeanRo.getEventKey().indexOf("_")));
            // Keys containing "Page_View" are page events (type 1) and read pageTag and pageName.
            // All other keys are view exposures (type 2) and read viewTag, viewName and pageName.
            if (recordBeanRo.getEventKey().contains("Page_View")){
                // 界面点击
                recordBean.setType(1);
                // If an attribute key repeats, the last matching value wins, because each match
                // overwrites the field.
                recordBeanRo.getAttributes().forEach(item->{
                    if ("pageTag".equals(item.getAttrKey())){
                        recordBean.setTag(item.getAttrValue());
                    }
                    if ("pageName".equals(item.getAttrKey())){
                        recordBean.setName(item.getAttrValue());
                        recordBean.setPageName(item.getAttrValue());
                    }
                });
            }else {
                // 视图曝光
                recordBean.setType(2);
                recordBeanRo.getAttributes().forEach(item->{
                    if ("viewTag".equals(item.getAttrKey())){
                        recordBean.setTag(item.getAttrValue());
                    }
                    if ("viewName".equals(item.getAttrKey())){
                        recordBean.setName(item.getAttrValue());
                    }
                    if ("pageName".equals(item.getAttrKey())){
                        recordBean.setPageName(item.getAttrValue());
                    }
                });
            }
        }
        recordMapper.insert(recordBean);
        // 查询今天是否已记录过该uv，再记录今天的数据
        Integer uvExist = todayRecordMapper.exist(recordBean);
        // Inserted only after exist() has run, so the check sees the day's earlier rows and not
        // this event.
        todayRecordMapper.insert(recordBean);
        ReportBean reportBean = new ReportBean();
        reportBean.setCode(recordBean.getCode());
        reportBean.setAppId(recordBean.getAppId().intValue());
        reportBean.setType(recordBean.getType());
        reportBean.setTag(recordBean.getTag());
        reportBean.setName(recordBean.getName());
        reportBean.setCreateDate(recordBean.getCreateDate());
        reportBean.setProductCode(recordBean.getProductCode());
        reportBean.setProductType(recordBean.getProductType());
        reportBean.setSource(recordBean.getSource());
        reportBean.setPageName(recordBean.getPageName());

        // Looks up the report row by every field copied above. Only the first match is updated.
        List<ReportBean> reportBeanList = reportMapper.queryAll(reportBean);
        if (reportBeanList ==null || reportBeanList.size() == 0){
            // 首次
            reportBean.setUv(1);
            reportBean.setPv(1);
            reportMapper.insert(reportBean);
        }else {
            // Passes true only when exist() returned exactly 1; null or any other count passes
            // false.
            reportMapper.updateUvPv(reportBeanList.get(0).getId(),uvExist!=null && uvExist==1);
        }
    }
}
