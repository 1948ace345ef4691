/*
 * Builds the request header for service calls, taking the access key, customer id, application
 * name and user name from string resources and stamping the current time; the last header is also
 * kept in a static field that setRequestHeader can replace.
 */
package com.cynezo.utils;

import android.content.Context;

import com.cynezo.beans.RequestHeader;
import com.cynezo.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RequestHeaderUtil {
	static RequestHeader requestHeader;
	
	public static RequestHeader getRequestHeader(Context context){
		requestHeader = new RequestHeader();
		// 24-hour clock with zero-padded fields, in the device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		String date1 = dateFormat.format(date);
		requestHeader.setAccessKey(context.getResources().getString(R.string.customer_id));
		requestHeader.setApplicationName(context.getResources().getString(R.string.application_name));
		requestHeader.setCorrelationId("");
		requestHeader.setCustomerId(context.getResources().getString(R.string.customer_id));
		requestHeader.setDateTime(date1);
		requestHeader.setUserName(context.getResources().getString(R.string.user_name));
		return requestHeader;
	}

	public static void setRequestHeader(RequestHeader requestHeaders){
		requestHeader = requestHeaders;
	}
}
