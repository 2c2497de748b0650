/*
 * Holds the codes and texts that the controllers send in Handler messages.
 */
package com.lanredor.mball.datacontrollers;

public class ErrorCode {
	public static int FAIL = 273;
	public static int SUCCESS = 546;
	public static String MSG_NO_RESPONSE = "Bad Request";
	public static String MSG_JSON_ERROR = "Lỗi dữ liệu";

}
