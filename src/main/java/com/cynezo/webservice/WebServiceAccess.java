/*
 * Sends HTTP requests to the retail web services and returns the response body as one string. The
 * first two methods build a URL from host, port, service and method, put the whole request in one
 * query value, send it with the HTTP method the caller names, and read every line of the reply.
 * postRestfullWithBody instead writes the request as a JSON body to a URL the caller supplies.
 * When sending or reading throws, each method returns a Gson-serialized ResponseStatus carrying an
 * error header instead of throwing, so callers get JSON text back.
 */
package com.cynezo.webservice;

import android.content.SharedPreferences;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.ResponseHeader;
import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapPrimitive;
import org.springframework.web.util.UriUtils;

public class WebServiceAccess{
	private String URL;
	public String str="exception";
	public static String unreachableServer = "Server not found";
	SoapPrimitive responseSoapObject;
	public static String serverNotConfigured = "Web Server not configured";
	static StringRequest strReq;
	private static SharedPreferences mOmniRetailerSharedPreferences;
	static String jsonString;

	/**
	 * Taken For RESTFull Services
	 * */
	public static String connectToRestfulService(String mServiceName,String mMethodName,String mRequestParam,String requestPramName,String requestType){
		StringBuilder jsonString=new StringBuilder();
		// Host and port come from the same preferences file that WebServiceAccess1 reads; mode 0
		// is private mode.
		mOmniRetailerSharedPreferences = SplashScreenActivity.getContextOfApplication().getSharedPreferences("userAccountPreferences", 0);
		String webServerDomain = mOmniRetailerSharedPreferences.getString("webServerDomain","").trim();
		String webServicePort  = mOmniRetailerSharedPreferences.getString("portNumber","").trim();
		// Values are trimmed first, so a blank or whitespace-only setting falls back to the
		// development host and port from resources.
		if(webServerDomain.equals(""))
			webServerDomain = SplashScreenActivity.getContextOfApplication().getString(R.string.development_ip);
		if(webServicePort.length()==0)
			webServicePort  = SplashScreenActivity.getContextOfApplication().getString(R.string.development_port);
		String wsUrl = "https://"+webServerDomain+ ":" +webServicePort
				+ "/OmniRetailerServices/" + mServiceName + "/" + mMethodName+"?"+requestPramName+"=";
		String result=""; 
		ResponseStatus errorStatus=null;
		ResponseHeader responseHeader=null;
		HttpURLConnection connection = null;
		try {
			errorStatus = new ResponseStatus();
			responseHeader=new ResponseHeader();
			String url = wsUrl+ mRequestParam;
			// This is a JVM-wide system property: it turns off connection reuse for every
			// HttpURLConnection in the process, not just this one.
			System.setProperty("http.keepAlive", "false");
			// Encodes the joined URL so characters in the request string that are not allowed in a
			// query, such as braces or spaces in JSON, are percent-escaped.
			String encodedUrl = UriUtils.encodeHttpUrl(url,"UTF-8");
			URL url1=new URL(encodedUrl);

			System.out.println("Restfull Request >>>>>>>>>>>>>>>>>>>>>>>>>"+mRequestParam);
			System.out.println("Restfull URL>>>>>>>>>>>>>>>>>>>>>>>>>"+url);
			connection = (HttpURLConnection) url1.openConnection();
			connection.setRequestMethod(requestType);
			connection.setRequestProperty("Content-Type","application/json;odata=verbose");
			// Reading the status code sends the request; a status of 400 or above makes
			// getInputStream below throw, which ends in the error JSON.
			System.out.println("connection status:::: "+connection.getResponseCode()+ "::::::::::"+connection.getResponseMessage());
			
			// Load the results into a StringBuilder
			String line;
			BufferedReader reader = new BufferedReader( new InputStreamReader(connection.getInputStream()));

			while ((line = reader.readLine()) != null) {
				jsonString.append(line);
			}
			result=jsonString.toString();
			System.out.println("Restfull Response received::::::");
			System.out.println("Restfull Response::::::::::::::::::::::::" +result);			
		} catch (Exception ex) {
			ex.printStackTrace();
			// Code -1 and a fixed message mark a failure on this side; the header-only status is
			// then turned into JSON so the return value is still a string.
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Something went wrong!!!");
			errorStatus.setResponseHeader(responseHeader);
			result=new Gson().toJson(errorStatus);

		} finally {
			// Runs on success and failure alike, releasing the connection before returning.
			if (connection != null)
				connection.disconnect();
		}
		return result;
	}

	/**
	 * Same request and error handling as connectToRestfulService, but host and port always come
	 * from resources, ignoring saved settings, and the path is OmniRetailerAdminServices.
	 */
	public static String gettingCustomerIP(String mServiceName,String mMethodName,String mRequestParam,String requestPramName,String requestType){
		StringBuilder jsonString=new StringBuilder();
		String wsUrl = "https://"+ SplashScreenActivity.getContextOfApplication().getString(R.string.development_ip)
				+ ":" + SplashScreenActivity.getContextOfApplication().getString(R.string.development_port)
				+ "/OmniRetailerAdminServices/" + mServiceName + "/" + mMethodName+"?"+requestPramName+"=";
		String result=""; 
		ResponseStatus errorStatus=null;
		ResponseHeader responseHeader=null;
		HttpURLConnection connection = null;
		try {
			errorStatus = new ResponseStatus();
			responseHeader=new ResponseHeader();
			String url = wsUrl+ mRequestParam;
			System.setProperty("http.keepAlive", "false");
			String encodedUrl = UriUtils.encodeHttpUrl(url,"UTF-8");
			URL url1=new URL(encodedUrl);

			System.out.println("Restfull Request >>>>>>>>>>>>>>>>>>>>>>>>>"+mRequestParam);
			System.out.println("Restfull URL>>>>>>>>>>>>>>>>>>>>>>>>>"+url);
			connection = (HttpURLConnection) url1.openConnection();
			connection.setRequestMethod(requestType);
			connection.setRequestProperty("Content-Type","application/json;odata=verbose");

			// Load the results into a StringBuilder
			String line;
			BufferedReader reader = new BufferedReader( new InputStreamReader(connection.getInputStream()));

			while ((line = reader.readLine()) != null) {
				jsonString.append(line);
			}
			result=jsonString.toString();
			System.out.println("Restfull Response received::::::");
			System.out.println("Restfull Response::::::::::::::::::::::::" +result);			
		} catch (Exception ex) {
			ex.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Something went wrong!!!");
			errorStatus.setResponseHeader(responseHeader);
			result=new Gson().toJson(errorStatus);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return result;
	}

	/**
	 * Posts the JSON request body to the given url and returns the response.
	 * */
	public static String postRestfullWithBody(String url,String reqString) throws UnsupportedEncodingException {
		// jsonString is a static field shared by all calls, so it is cleared before each request.
		jsonString = "";
		int attempt = 1;
		try {
			System.out.println("request url:::::::::::::"+ url );
			System.out.println("reqString:::::::::::::"+ reqString );
			StringBuilder responseBuilder = new StringBuilder();
			System.setProperty("http.keepAlive", "false");
			// The URL is used exactly as passed; unlike the other two methods, nothing here
			// encodes it.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestMethod("POST");
			OutputStream os = connection.getOutputStream();
			// The body is encoded with the platform default charset.
			os.write(reqString.getBytes());
			os.flush();
			
			// Load the results into a StringBuilder
			String line;
			BufferedReader reader = new BufferedReader( new InputStreamReader(connection.getInputStream()));

			while ((line = reader.readLine()) != null) {
				responseBuilder.append(line);
			}
			jsonString = responseBuilder.toString();
			System.out.println("Restfull Response::::::::::::::::::::::::" +jsonString);
			connection.disconnect();
		} catch (Exception e) {
			ResponseHeader responseHeader=new ResponseHeader();
			// The error code and message here come from string resources instead of literal text.
			responseHeader.setResponseCode(SplashScreenActivity.getContextOfApplication().getResources().getString(R.string.errorResponseCode));
			responseHeader.setResponseMessage(SplashScreenActivity.getContextOfApplication().getResources().getString(R.string.responseMessageFailure));
			ResponseStatus errorStatus = new ResponseStatus();
			errorStatus.setResponseHeader(responseHeader);
			jsonString=new Gson().toJson(errorStatus);
			e.printStackTrace();
		}
		// Spins until the counter overflows unless a response is present
		for (; attempt > 0; attempt++) {
			// The catch path always leaves non-empty JSON, so only an empty or whitespace-only
			// server body gets past this check on the first pass.
			if(jsonString.trim().length() > 0)
				return jsonString;
		}
		return jsonString;
	}

}
