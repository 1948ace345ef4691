/*
 * Makes a SOAP 1.1 call through ksoap2 to a service at a host and port taken from saved
 * preferences, with resource defaults, and returns the primitive reply as text. The request string
 * travels as a single named property of an element named after the method. Each failure type is
 * mapped to a header with code -1 and its own message, serialized to JSON and returned in place of
 * the reply. The result and the error objects live in static fields, so each call overwrites what
 * the previous one left.
 */
package com.cynezo.webservice;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.ResponseHeader;
import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceAccess1 {
	SoapPrimitive responseSoapObject;
	public static String str="exception";
	public static String unreachableServer = "Server not found";
	public static String serverNotConfigured = "Web Server not configured";
	static String namespace_attr =  "www.vendor-software.example"; // Target name space
	private static String URL;
	static ResponseStatus loginResponse;
	static ResponseHeader responseHeader;
	private static SharedPreferences mOmniRetailerSharedPreferences;
	static SoapSerializationEnvelope soapEnvelope;
    
	public static String connectJsonWebService1(String mServiceName,String mMethodName,String mRequestParam,String propertyName){
		try {
			// Fresh error objects are made before anything can throw, so every catch below can
			// fill them in.
			responseHeader = new ResponseHeader();
			SoapObject metaDataRequestObject = null;
			loginResponse = new ResponseStatus();
			SoapSerializationEnvelope soapEnvelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
			mOmniRetailerSharedPreferences = SplashScreenActivity.mContext.getSharedPreferences(
					"userAccountPreferences", 0);
			String webServerDomain = mOmniRetailerSharedPreferences.getString("webServerDomain","").trim();
			String webServicePort  = mOmniRetailerSharedPreferences.getString("portNumber","").trim();
			System.out.println("REQUEST::::::::::::>>>>>>>>>>>>>>>>>>>"+mRequestParam+"\nMETHOD:::::::::::::>>>>>>>>>>>>>>>>"+mMethodName);
			// The body element is named after the method in the namespace above; an empty request
			// string sends it with no properties.
			metaDataRequestObject = new SoapObject(namespace_attr, mMethodName);
			if(mRequestParam.length()!=0)
			metaDataRequestObject.addProperty(propertyName, mRequestParam );
			else
				metaDataRequestObject.newInstance();
			
			soapEnvelope.setOutputSoapObject(metaDataRequestObject);
			if(webServerDomain.equals(""))
				webServerDomain = SplashScreenActivity.mContext.getString(R.string.development_ip);
			if(webServicePort.length()==0)
				webServicePort  = SplashScreenActivity.mContext.getString(R.string.development_port);
			URL =  "https://"+ webServerDomain	+ ":" + webServicePort  + 
					"/OmniRetailerServices/";

			URL = URL + mServiceName;
			System.out.println("URL------------------>>>"+URL);
			
			HttpTransportSE aht = new HttpTransportSE(URL);
			// The SOAP action is passed empty; this call blocks until the reply is parsed into the
			// envelope or an exception is thrown.
			aht.call("", soapEnvelope);
			Log.d("WebService Access","soap web service given response: "+soapEnvelope.getResponse());
			// The cast expects a simple value; a structured reply throws ClassCastException, which
			// is reported below as Invalid credentials.
			str = ((SoapPrimitive) soapEnvelope.getResponse()).toString();
			System.out.println("Response::::"+str);
		}catch(ConnectException exception){
			exception.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage(" Server is not responding. Please contact admin for support");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		}catch(SocketException ex){
			ex.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Invalid port number");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		}catch (NoSuchElementException e) {
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Invalid request");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Unknown Host -"+e.getMessage());
			loginResponse.setResponseHeader(responseHeader);

			str=new Gson().toJson(loginResponse);
		} catch (SoapFault e) {
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Services not responding");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		} catch (ClassCastException e) {
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Invalid credentials");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Connection Timeout");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);	
		}catch (XmlPullParserException e) {
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Failed to retrieve response");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		}catch (IOException e) {
			// Reached by I/O errors not matched by the narrower catches above.
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Failed to retrieve response");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		}catch (Exception e) {
			e.printStackTrace();
			responseHeader.setResponseCode("-1");
			responseHeader.setResponseMessage("Failed to retrieve response");
			loginResponse.setResponseHeader(responseHeader);
			str=new Gson().toJson(loginResponse);
		}
		// Holds either the reply text or the error JSON from this call, since every path above
		// assigns str.
		return str;
	}
}
