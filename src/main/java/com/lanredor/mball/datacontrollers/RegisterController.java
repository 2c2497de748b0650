/*
 * Runs the account steps: registering a mobile number, subscribing it to a package, confirming an
 * OTP and requesting a password reset. Each runs as a GET on a new thread whose outcome reaches
 * the caller's Handler as a Message. Each public call returns at once. The mobile, app id and OTP
 * carried by a registration result match the parameters verifyOTP takes. Parse helpers map the
 * data object into entities and throw on any missing key, and the thread turns that into a failure
 * message.
 */
package com.lanredor.mball.datacontrollers;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.RegisterPackage;
import com.lanredor.mball.entity.RegisterPhone;
import com.lanredor.mball.entity.RegisterResult;
import com.lanredor.mball.entity.RegisterResult2;
import com.lanredor.mball.entity.VerifyOTPResult;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterController {

	/**
	 * Both the phone number and the password pass through Uri.encode, so reserved characters
	 * survive in the query; for example, "+" becomes "%2B" and a space becomes "%20".
	 */
	public static void registerPhoneNumber(final Handler handler,
			final String phoneNumber, final String password) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "https://sportsapi.example/account/register?mobile="
						+ Uri.encode(phoneNumber) + "&password=" + Uri.encode(password);

				String response = RequestHelper.get(apiUrl);
				if (!Utils.checkResponse(handler, response)) {
					return;
				}

				try {
					JSONObject object = new JSONObject(response);
					JSONObject data = object.getJSONObject("data");

					RegisterPhone registerPhone = new RegisterPhone();
					registerPhone.setType(data.getString("type"));
					registerPhone.setAppId(data.getString("apid"));
					registerPhone.setMobile(data.getString("mobile"));
					registerPhone.setOtp(data.getString("otp"));
					// syntax, code and send_to all come from the nested packet object, which must
					// exist or the whole call fails.
					registerPhone.setSyntax(data.getJSONObject("packet")
							.getString("syntax"));
					registerPhone.setCode(data.getJSONObject("packet")
							.getString("code"));
					registerPhone.setSend_to(data.getJSONObject("packet")
							.getString("send_to"));

					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = registerPhone;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();

					Message msg = new Message();
					msg.what = ErrorCode.FAIL;
					msg.obj = ErrorCode.MSG_JSON_ERROR;

					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Builds the list in array order and returns an empty list for an empty array.
	 */
	private static ArrayList<RegisterPackage> parseRegisterPackageList(
			JSONArray data) throws JSONException {
		ArrayList<RegisterPackage> registerPackageList = new ArrayList<RegisterPackage>();
		for (int i = 0; i < data.length(); i++) {
			registerPackageList.add(parseRegisterPackage(data.getJSONObject(i)));
		}
		return registerPackageList;
	}

	private static RegisterPackage parseRegisterPackage(JSONObject data)
			throws JSONException {
		RegisterPackage registerPackage = new RegisterPackage();
		registerPackage.setId(data.getString("id"));
		registerPackage.setName(data.getString("name"));
		registerPackage.setMoney(data.getString("money"));
		registerPackage.setNote(data.getString("note"));
		registerPackage.setTotalDate(data.getString("total_date"));

		return registerPackage;
	}

	/**
	 * phoneNumber and pId are appended to the query as given, and the reply's data object becomes
	 * a RegisterResult.
	 */
	public static void registerPackage(final Handler handler,
			final String phoneNumber, final String pId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "https://sportsapi.example/account/registerPacket?mobile="
						+ phoneNumber + "&p_id=" + pId;
				String response = RequestHelper.get(apiUrl);
				if (!Utils.checkResponse(handler, response)) {
					return;
				}

				try {
					JSONObject object = new JSONObject(response);
					JSONObject data = object.getJSONObject("data");
					RegisterResult registerResult = parseRegisterResult(data);

					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = registerResult;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();

					Message msg = new Message();
					msg.what = ErrorCode.FAIL;
					msg.obj = ErrorCode.MSG_JSON_ERROR;

					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * The id key here is ap_id, while the registration replies use apid.
	 */
	private static RegisterResult parseRegisterResult(JSONObject data)
			throws JSONException {
		RegisterResult registerResult = new RegisterResult();

		registerResult.setMobile(data.getString("mobile"));
		registerResult.setApId(data.getString("ap_id"));
		registerResult.setOtp(data.getString("otp"));

		return registerResult;
	}

	/**
	 * The mobile, apId and otp parameters line up with the fields of a RegisterResult or
	 * RegisterPhone.
	 */
	public static void verifyOTP(final Handler handler, final String mobile,
			final String apId, final String otp) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "https://sportsapi.example/account/ConfirmOtp?mobile="
						+ mobile + "&apid=" + apId + "&otp=" + otp;
				String response = RequestHelper.get(apiUrl);
				if (!Utils.checkResponse(handler, response)) {
					return;
				}

				try {
					JSONObject object = new JSONObject(response);
					// The result is the top-level mess string rather than anything under data, so
					// a reply without mess fails even when data is present.
					String mess = object.getString("mess");

					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = mess;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();

					Message msg = new Message();
					msg.what = ErrorCode.FAIL;
					msg.obj = ErrorCode.MSG_JSON_ERROR;

					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Maps total_date, name and money into a VerifyOTPResult; all three keys are required.
	 */
	public static VerifyOTPResult parseVerifyOTPResult(JSONObject data)
			throws JSONException {
		VerifyOTPResult verifyOTPResult = new VerifyOTPResult();

		verifyOTPResult.setTotalDate(data.getString("total_date"));
		verifyOTPResult.setName(data.getString("name"));

		verifyOTPResult.setMoney(data.getString("money"));

		return verifyOTPResult;
	}

	/**
	 * Overload without a password that calls the same register path with only the mobile. The
	 * reply is parsed into a RegisterResult2 instead of a RegisterPhone.
	 */
	public static void registerPhoneNumber(final Handler handler,
			final String phoneNumber) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "https://sportsapi.example/account/register?mobile="
						+ phoneNumber;
				String response = RequestHelper.get(apiUrl);
				if (!Utils.checkResponse(handler, response)) {
					return;
				}
				
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject jsonData = jsonObject.getJSONObject("data");
					RegisterResult2 registerResult = parseRegisterResult2(jsonData);
					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = registerResult;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(Utils.getJSONErrorMessage());
				}
			}
		}).start();
	}
	
	/**
	 * Same field set as the inline parsing in the password overload, read from apid and the nested
	 * packet object.
	 */
	private static RegisterResult2 parseRegisterResult2(JSONObject data) throws JSONException {
		RegisterResult2 object = new RegisterResult2();
		object.setType(data.getString("type"));
		object.setAppId(data.getString("apid"));
		object.setMobile(data.getString("mobile"));
		object.setOtp(data.getString("otp"));
		object.setSyntax(data.getJSONObject("packet").getString("syntax"));
		object.setCode(data.getJSONObject("packet").getString("code"));
		object.setSendTo(data.getJSONObject("packet").getString("send_to"));
		return object;
	}
	
	/**
	 * Sends only the OTP; on success obj is the phone string from data.phone.
	 */
	public static void forgetPassword(final Handler handler, final String otp) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String apiUrl = "https://sportsapi.example/account/ForgotPass?otp=" + otp;
				String response = RequestHelper.get(apiUrl);
				if (!Utils.checkResponse(handler, response)) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject data = jsonObject.getJSONObject("data");
					String phone = data.getString("phone");
					
					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = phone;
					handler.sendMessage(msg);
				} catch (Exception e) {
					handler.sendMessage(Utils.getJSONErrorMessage());
				}
			}
		}).start();
	}
	

}
