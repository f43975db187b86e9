/*
 * Posts a multipart form to a URL, mixing text fields and file parts sent as image/png, and
 * returns the response parsed as a JSONObject or null on failure. The constructor resets the
 * shared AppConst error code, gathers app and device identity, builds a client with fixed timeouts
 * and fills the body, so getJSONObject only sends. Failures are reported through
 * AppConst.http_connect_error_code, except a non-200 status, which throws RuntimeException.
 */
package com.obnevan.amgigorae.json;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class AppJsonMultipart {
	
	private final String  TAG = "JsonParserMultiPart";
	private String  NEWLINE = "\n";

	private String  app_ver = "", os_ver = "", device_id = "", device_name="", get_url_POST="";
	OkHttpClient client;
	Context mContext;
	Request request;
	MultipartBody.Builder requestBody;
	
	 /**
	  * type, col and value are parallel lists; each type entry chooses between a text part and a
	  * file part.
	  */
	 public AppJsonMultipart( String url, ArrayList<String> type, ArrayList<String> col, ArrayList<Object> value ) throws UnsupportedEncodingException {

		 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		 StrictMode.setThreadPolicy(policy);

		 AppConst.http_connect_error_code = 0;
		 AppConst.http_connect_error_name = "";
		 get_url_POST = url;
		 
		 mContext  = MyMultiDexApp.getAppContext();
			try {
				app_ver  = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		 if(app_ver.length() == 0) app_ver = "0.0";
		 os_ver 		= android.os.Build.VERSION.RELEASE;
		 device_id  = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		 device_name  = android.os.Build.MODEL;
		 if(device_id.length() == 0) device_id = "정상 단말 아님";
		 // Timeouts are fixed rather than taken from the caller: 5 seconds to connect, 500 seconds
		 // to read or write.
		 client = new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
				 .writeTimeout(500000, TimeUnit.MILLISECONDS)
				 .readTimeout(500000, TimeUnit.MILLISECONDS)
				 .build();
		 // Runs after the identity fields are set, because nvpsAdd copies them into the body.
		 nvpsAdd(type, col, value);
	 }

		private void nvpsAdd(ArrayList<String> type, ArrayList<String> col, ArrayList<Object> value) throws UnsupportedEncodingException{

		requestBody = new MultipartBody.Builder();

		// Entries are matched by index across all three lists; a type other than "string" or
		// "file" silently drops that field.
		for(int i=0; i<col.size(); i++){
			// Null values become "" in the caller's own list before the String cast below.
			if(value.get(i) == null) value.set(i, "");

			if (type.get(i).equals("string")) {
				requestBody.addFormDataPart(col.get(i), (String) value.get(i) );
			}else if(type.get(i).equals("file")){
				// The value is a path used both as the part's filename and as the file read,
				// always labelled image/png whatever its contents.
				requestBody.addFormDataPart(col.get(i), (String) value.get(i),
						RequestBody.create(MediaType.parse("image/png"), new File((String) value.get(i))));
			}
		}

		requestBody.addFormDataPart("app_ver", app_ver);
		requestBody.addFormDataPart("os_ver", os_ver);
		requestBody.addFormDataPart("device_id", device_id);
		requestBody.addFormDataPart("device_name", device_name);
		requestBody.addFormDataPart("device_type", "0");

		// Login fields are sent only when AppConst.loginId is non-empty.
		if( AppConst.loginId.length() != 0 ){
			requestBody.addFormDataPart("login_id", AppConst.loginId);
			requestBody.addFormDataPart("login_key", AppConst.loginKey);
		}

		// Marks the body as multipart/form-data; without this OkHttp's builder defaults to
		// multipart/mixed.
		requestBody.setType(MultipartBody.FORM);
	}

	/**
	 * Same flow as AppJson.getJSONObject: synchronous POST, manual gzip handling, error codes on
	 * timeouts, and a RuntimeException on non-200.
	 */
	public JSONObject getJSONObject() throws IOException {
			
		String json = null;
		
		try{

			request = new Request.Builder()
					.header("Accept-Encoding", "gzip")
					.url(get_url_POST)
					.post( requestBody.build())
					.build();

			Response responsePost = client.newCall(request).execute();
			
			if (responsePost.code() != 200) {
				AppConst.http_connect_error_code = AppConst.http_error_statuscode_no_200;
				Log.e(TAG, "getStatusCode() " + responsePost.code());
				// The status is copied before close() because the exception message still needs it
				// after the response is released.
				int code = responsePost.code();
				responsePost.close();
				throw new RuntimeException("Failed : HTTP error code : "+ code);
			}

			InputStream instream = responsePost.body().byteStream();
			String contentEncoding = responsePost.header("Content-Encoding");
			// Accept-Encoding was set by hand, so gzip bodies arrive compressed and are unwrapped
			// here.
			if ((contentEncoding != null) && contentEncoding.equalsIgnoreCase("gzip")) {
				// 압축된 경우만 GZIPInputStream 생성
				instream = new GZIPInputStream( instream );
			}
			json =  makeJsonString(getBufferedReader(instream));
			if (instream != null) instream.close();

			if(mContext.getResources().getInteger(R.integer.debug_check_flag) == 1){
				Log.i(TAG, "JSONObject response " + json);
			}
		}
		catch (ConnectTimeoutException cte) { 
			 AppConst.http_connect_error_code = AppConst.http_error_connect_timeout;
			 Log.e(TAG, "ConnectTimeoutException " + cte.toString());
		}
		catch (SocketTimeoutException ste) {
			 AppConst.http_connect_error_code = AppConst.http_error_so_timeout;
			 Log.e(TAG, "SocketTimeoutException " + ste.toString());
		}
		catch (SocketException ste) {
			AppConst.http_connect_error_code = AppConst.http_error_connect_timeout;
			Log.e(TAG, "SocketException " + ste.toString());
		}

		// makeJsonObject here has no null check of its own, so this guard keeps a null json away
		// from it.
		if (json == null) return null;
		return makeJsonObject(json);	
	}
	
	private String makeJsonString(BufferedReader reader ) {
		 
		StringBuilder sb = new StringBuilder();	
		String json = null;
	
		try {

			String line = null;
			// json is updated after each line, so a read failure keeps what was read and an empty
			// body stays null.
			while ((line = reader.readLine()) != null) {
				sb.append(line + NEWLINE);
				json = sb.toString();
			}

		}catch (IOException ioe) {
			AppConst.http_connect_error_code = AppConst.http_error_data_to_string;
		}catch (OutOfMemoryError ome ) {
			AppConst.http_connect_error_code = AppConst.http_error_json_out_of_memory;
		}

		return json;
	}
	
	public JSONObject makeJsonObject(String json){

		JSONObject jObj = null;

		try {
			jObj = new JSONObject(json);		
		} catch (JSONException e) {
			// A parse failure records the parse error code and returns null.
			AppConst.http_connect_error_code = AppConst.http_error_make_json_object;
			Log.e("makeJson-Exception", "jsonObject : " + jObj +  e.toString());
		}
		return jObj;
	}
	
	private BufferedReader getBufferedReader(InputStream is) {
		
		BufferedReader br = null;
		
		try {
			br =  new BufferedReader(new InputStreamReader(is, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			AppConst.http_connect_error_code = AppConst.http_error_buffered_reader;
			Log.e("getBufferedReader()", "UnsupportedEncodingException !!" + e.toString());
			Log.e("getBufferedReader()", "return : " + br);
		}

		return br;
	}
	
}
