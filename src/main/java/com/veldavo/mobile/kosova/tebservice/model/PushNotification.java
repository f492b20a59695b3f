package com.veldavo.mobile.kosova.tebservice.model;

/**
 * A push message kept in the customer's inbox. status is "O" once read; type is one of the push
 * types (DEFAULT, URL, DEEP_LINK, SMARTKEY); data is the push's JSON payload (link, token_id, url).
 */
public class PushNotification {

	private String pushId;
	private String message;
	private String date;
	private String status;
	private String type;
	private String data;

	public String getPushId() {
		return pushId;
	}

	public String getMessage() {
		return message;
	}

	public String getDate() {
		return date;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getData() {
		return data;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setData(String data) {
		this.data = data;
	}
}
