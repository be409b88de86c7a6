/*
 * Stand-in for the Alipay SDK's device-report result
 * (com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult), from an SDK no registry
 * serves. The copy of DataReportService in package unnamed uses it only as a type.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
}
