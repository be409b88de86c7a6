package unnamed;

import org.json.JSONException;

/**
 * 请求结果解析接口
 */
public interface ResultParser {

	/**
	 * 请求服务器并解析结果
	 * 
	 * @param params
	 *            请求参数
	 * @return 解析到的对象
	 * @throws InterruptedException
	 *             请求被中断（取消）
	 */
	public ParsedResult request(RequestParams params)
			throws InterruptedException;

	/**
	 * JSONException is declared for a response that cannot be parsed as JSON.
	 */
	public boolean checkResponse(String response)
			throws JSONException;

}
