package http.Common;

/**
 * Error codes are 1, 2 and 4; the value 3 is not defined.
 */
public interface ProtocalObserver {
	
	/**
	 * 请求参数错误
	 */
	public static final int ERROR_REQUESTDATA = 1;
	/**
	 * HTTP错误
	 */
	public static final int ERROR_HTTP = 2;

	
	/**
	 * 数据解析错误
	 */
	public static final int ERROR_PARSEDATA = 4;
	
	
	/**
	 * 处理中
	 * @param obj
	 */
	public void onProtocalProcess(Object obj);
	/**
	 * 完成
	 * @param obj
	 */
	public void onProtocalSuccess(Object obj);
	/**
	 * 错误
	 * @param obj
	 */
	public void onProtocalError(Object obj);
}
