/*
 * Loads payment package data for a user on background threads and reports it to a Handler.
 * getPackage reads the first entry of data.packets into a PaymentPackage, while getGoldPackage
 * maps the data object straight into a PaymentPackageGold. Each sends a SUCCESS message carrying
 * the parsed object, or a failure message when parsing throws.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.PaymentPackage;
import com.lanredor.mball.entity.PaymentPackageGold;
import com.lanredor.mball.network.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentController {

	/**
	 * userId and sessionId go into the query string as given, and the query fixes type to gold.
	 */
	public static void getPackage(final Handler handler, final String userId,
			final String sessionId) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				String apiUrl = "http://sportsapi.example/account/GetPacket?type=gold&user_id="
						+ userId + "&session_id=" + sessionId;

				String response = RequestHelper.get(apiUrl);
				if (!Utils.checkResponse(handler, response)) {
					return;
				}

				try {
					JSONObject object = new JSONObject(response);
					JSONObject data = object.getJSONObject("data");

					// Only packets[0] is used. Any further packets are ignored, and an empty array
					// throws, ending in the FAIL branch.
					PaymentPackage paymentPackage = parsePaymentPackage(data
							.getJSONArray("packets").getJSONObject(0));

					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = paymentPackage;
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
	 * All ten fields are required strings; one missing key makes the whole package fail.
	 */
	private static PaymentPackage parsePaymentPackage(JSONObject data)
			throws JSONException {
		PaymentPackage paymentPackage = new PaymentPackage();
		paymentPackage.setId(data.getString("id"));
		paymentPackage.setName(data.getString("name"));
		paymentPackage.setCode(data.getString("code"));
		paymentPackage.setMoney(data.getString("money"));
		paymentPackage.setPoints(data.getString("points"));
		paymentPackage.setSyntax(data.getString("syntax"));
		paymentPackage.setSendTo(data.getString("send_to"));
		paymentPackage.setTotalDate(data.getString("total_date"));
		paymentPackage.setNote(data.getString("note"));
		paymentPackage.setBanner(data.getString("banner"));
		return paymentPackage;
	}

	public static void getGoldPackage(final Handler handler,
			final String userId,
			final String sessionId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "http://sportsapi.example/account/golds?user_id="
						+ userId + "&session_id=" + sessionId;
				String response = RequestHelper.get(apiUrl);
				if (!Utils.checkResponse(handler, response)) {
					return;
				}
				
				try {
					JSONObject object = new JSONObject(response);
					JSONObject data = object.getJSONObject("data");
					PaymentPackageGold paymentPackageGold = parsePaymentPackageGold(data);
					
					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = paymentPackageGold;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// The failure message here comes from Utils.getJSONErrorMessage instead of
					// being built inline as in getPackage.
					handler.sendMessage(Utils.getJSONErrorMessage());
				}
			}
		}).start();
	}
	
	/**
	 * Reads content, syntax and receiver_number, each of which must be present or JSONException is
	 * thrown.
	 */
	private static PaymentPackageGold parsePaymentPackageGold(JSONObject data) throws JSONException {
		PaymentPackageGold object = new PaymentPackageGold();
		object.setContent(data.getString("content"));
		object.setSyntax(data.getString("syntax"));
		object.setReceiver_number(data.getString("receiver_number"));
		return object;
	}

}
