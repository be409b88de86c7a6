/*
 * Declares a contract for sending a data report request and getting its result, and for checking
 * whether reporting is enabled for given scenes.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReportService {

    DataReportResult reportData(DataReportRequest request) throws InterruptedException;

    boolean isReportEnabled(String scenes) throws JSONException;

}
