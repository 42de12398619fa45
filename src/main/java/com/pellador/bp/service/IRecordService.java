/*
 * Contract for storing one tracking event and updating its report row.
 */
package com.pellador.bp.service;

import com.pellador.bp.domain.ro.RecordBeanRo;

public interface IRecordService {

    void saveRecord(RecordBeanRo recordBeanRo);
}
