/*
 * Runs once a day at 00:30 under Spring scheduling and has TodayRecordMapper delete rows relative
 * to the start of the current day. RecordServiceImpl queries this same per-day table with exist().
 */
package com.pellador.bp.schedule;

import cn.hutool.core.date.DateUtil;

import com.pellador.bp.mapper.primary.TodayRecordMapper;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@Configurable
@EnableScheduling
public class ClearRecordTask {

    @Resource
    private TodayRecordMapper todayRecordMapper;

    // Spring Scheduled Cron 表示每天零点三十分执行一次
    @Scheduled(cron = "0 30 0 * * * ")
    public void clearRecord(){
        // DateUtil.beginOfDay gives 00:00:00 of the run date, not the 00:30 moment the task fires.
        todayRecordMapper.deleteNotTodayData(DateUtil.beginOfDay(new Date()));
    }
}
