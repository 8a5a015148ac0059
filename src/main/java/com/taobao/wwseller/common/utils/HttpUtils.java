/*
 * Wraps Apache HttpClient for one-shot GET and form POST calls, each with 30-second connect and
 * read timeouts. The GET helpers build their request through getHttpGet and hand back the body
 * only on status 200, otherwise null, logging and swallowing exceptions. The POST helpers send a
 * single form field named "content", advertise gzip, and decode gzip bodies line by line, which
 * drops line breaks. Each call builds its own client, so calls share no connection state.
 */
package com.taobao.wwseller.common.utils;

import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.utils.JsonUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	  /**
	   * Connection and socket timeouts are 30 * 1000 = 30000 ms each; URI.create throws
	   * IllegalArgumentException on a malformed URL, and the GET helpers catch that as a general
	   * Exception.
	   */
	  public static HttpGet getHttpGet(String url) {
	        HttpGet request = new HttpGet(URI.create(url));
	        HttpParams params = new BasicHttpParams();
	        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
	        HttpConnectionParams.setSoTimeout(params,30 * 1000);
	        request.setParams(params);
	        return request;
	    }

	    /**
	     * Returns the live entity stream of a 200 response, or null for any other status or any
	     * exception; the caller owns the stream and must read and close it.
	     */
	    public static InputStream getReqI(String url) {
	        InputStream neiIn = null;
	        HttpClient httpClient = new DefaultHttpClient();
	        HttpResponse httpResponse;
	        try {
	            httpResponse = httpClient.execute(getHttpGet(url));
	            if (httpResponse.getStatusLine().getStatusCode() == 200) {
	                HttpEntity httpEntity = httpResponse.getEntity();
	                neiIn = httpEntity.getContent();
	            }
	        } catch (Exception e1) {
	            e1.printStackTrace();
	        }

	        return neiIn;
	    }

	    /**
	     * EntityUtils decodes with the entity's declared charset, or ISO-8859-1 when none is
	     * declared; a non-200 status or any exception yields null.
	     */
	    public static String getReqS(String url) {
	        String neiIn = null;
	        HttpClient httpClient = new DefaultHttpClient();
	        HttpResponse httpResponse;
	        try {
	            httpResponse = httpClient.execute(getHttpGet(url));
	            if (httpResponse.getStatusLine().getStatusCode() == 200) {
	                neiIn = EntityUtils.toString(httpResponse.getEntity());
	            }
	        } catch (Exception e1) {
	            e1.printStackTrace();
	        }
	        return neiIn;
	    }
	    
	/**
	 * Posts the JSON form of clientInfo as a UTF-8 URL-encoded form and returns the response body
	 * for status 200, or null for any other status.
	 */
	public static String getXmlInput(String url,ClientInfo clientInfo){
		System.currentTimeMillis();
		BufferedReader bufferedReader = null;
		HttpPost httpRequest =new HttpPost();
		String strResult = null;
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params,30 * 1000);
		httpRequest.setParams(params);
		HttpClient httpClient = new DefaultHttpClient(params);	
		httpRequest.addHeader("Accept-Encoding","gzip,deflate");
		new DefaultHttpClient();
		HttpResponse httpResponse;
		httpRequest.setURI(URI.create(url));
		String content =JsonUtil.requestBeanToJson(clientInfo);
		// The map holds one entry, so the loop yields exactly one pair, content=<json>, logging
		// key and value at warning level.
		Map<String, String> params2 = new HashMap<String, String>();
		 params2.put("content", content);
		List<NameValuePair> params1 = new ArrayList<NameValuePair>(); 
		if (params2.size() > 0) {
			Set<String> key_set = params2.keySet();
			for (String key : key_set) {
				String value = params2.get(key);
				LogUtlis.w("key====>", key);
				LogUtlis.w("value===>", value);
				params1.add(new BasicNameValuePair(key, value));
			}
		} 

		try {

			InputStream is = null;
			httpRequest.setEntity(new UrlEncodedFormEntity(params1,HTTP.UTF_8));
			httpResponse = httpClient.execute(httpRequest);
	          // When the header is absent, gzip stays null and the check below treats the body as
	          // uncompressed.
	          Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
	        String gzip =  null;
	          if (contentEncoding != null) {
	              gzip = contentEncoding.getValue();
	          }
				LogUtlis.e("httpResponse.getStatusLine().getStatusCode()", httpResponse.getStatusLine().getStatusCode());
				if (httpResponse.getStatusLine().getStatusCode() == 200){
					
					// This placeholder is replaced by the decoded body; it remains only if gzip
					// decoding throws, because the inner catch logs without rethrowing.
					strResult ="200";
					// Only the exact, case-sensitive value "gzip" selects decompression; "deflate"
					// or any other value goes to EntityUtils as plain text.
					boolean gzip_b = Utils.StringisNotNull(gzip)&&gzip.equals("gzip");
					if(gzip_b){
						  GZIPInputStream inputStream = null;
						  try {
					            is = httpResponse.getEntity().getContent();
					            inputStream = new GZIPInputStream(is);
					            // No charset is given, so the platform default applies; readLine
					            // strips terminators, so "a\nb" comes back as "ab".
					            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					            StringBuffer tStr = new StringBuffer();
					            String tempBuffer = null;
					                    while ((tempBuffer = bufferedReader.readLine()) != null){
					                        tStr.append(tempBuffer);
					                    }
					            strResult = tStr.toString();
					        } catch (Exception e) {
					                LogUtlis.e("getXML  Exception==>", e.getMessage(), e);
					        } finally {
					          // Closing order is reader, gzip stream, raw stream; an IOException
					          // from close reaches the outer catch.
					          if (bufferedReader != null) bufferedReader.close();
					          if (inputStream != null) inputStream.close();
					          if (is != null) is.close();
					        }
					}else{
						strResult = EntityUtils.toString(httpResponse.getEntity());
					}
				}else{
					return null;
				}


		} catch(SocketTimeoutException e){
			// These catches log without rethrowing, so the method returns whatever strResult held
			// at the failure: null if execute failed, "200" if reading an uncompressed body failed
			// after the status check.
			LogUtlis.e("SocketException==>","Time out");
		} catch (SocketException e) {
			LogUtlis.e("SocketException==>","Bad file number");
		} catch (Exception e) {
			LogUtlis.e("NQCommonServiceImpl", "==><==", e);
		}
		return strResult;
	}
	// Logs the response body of a POST to the given action; always returns null
	public static  HashMap httpPostGetCookie(String action) {

		// The POST carries no entity, and the body is read as text in the platform charset without
		// gzip decoding, even though gzip was advertised; lines are joined without separators
		// before logging.
		LogUtlis.e("====>", "action===>"+action);
		HttpPost httpRequest =new HttpPost();
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params,30 * 1000);
		httpRequest.setParams(params);
		HttpClient httpClient = new DefaultHttpClient(params);	
		httpRequest.addHeader("Accept-Encoding","gzip,deflate");
		new DefaultHttpClient();
		HttpResponse httpResponse;
		httpRequest.setURI(URI.create(action));

		try {

			httpResponse = httpClient. execute(httpRequest);
	          httpResponse.getFirstHeader("Content-Encoding");
				if (httpResponse.getStatusLine().getStatusCode() == 200){
					InputStream in = httpResponse.getEntity().getContent();
						        InputStreamReader isreader = new InputStreamReader(in);
						        BufferedReader bufread = new BufferedReader(isreader);
						        StringBuffer buffer = new StringBuffer();
						        String line = "";
						            while ((line = bufread.readLine()) != null)
						                        buffer.append(line);
						                        LogUtlis.e("http post request==>", "===>"+buffer.toString());
						                        LogUtlis.e("http post request22==>", "===>"+buffer.toString());
						             }

		
		} catch (Throwable t) {
			// Any failure, including checked IOException from execute, reaches the caller
			// unchecked.
			throw sneakyThrow(t);
		}
		return null;
	}
		//根据不同的链接进行请求
		public static String httpRequest(String action,String content) {
			// Works like getXmlInput, with three differences: content is sent exactly as given,
			// gzip bodies are decoded as GBK, and failures propagate through sneakyThrow instead
			// of being swallowed. A non-200 status returns null, because strResult is then never
			// set.
			LogUtlis.e("请求的链接===>", "action==>"+action);
			BufferedReader bufferedReader = null;
			HttpPost httpRequest =new HttpPost();
			String strResult = null;
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			HttpConnectionParams.setSoTimeout(params,30 * 1000);
			httpRequest.setParams(params);
			HttpClient httpClient = new DefaultHttpClient(params);	
			httpRequest.addHeader("Accept-Encoding","gzip,deflate");
			new DefaultHttpClient();
			HttpResponse httpResponse;
			httpRequest.setURI(URI.create(action));
			 Map<String, String> paramsMap = new HashMap<String, String>();
			 paramsMap.put("content", content);
			List<NameValuePair> params1 = new ArrayList<NameValuePair>(); 
			if (paramsMap.size() > 0) {
				Set<String> key_set =paramsMap.keySet();
				for (String key : key_set) {
					String value = paramsMap.get(key);
					LogUtlis.w("key====>", key);
					LogUtlis.w("value===>", value);
					params1.add(new BasicNameValuePair(key, value));
				}
			} 

			try {
		        InputStream is = null;
		        httpRequest.setEntity(new UrlEncodedFormEntity(params1,HTTP.UTF_8));
				httpResponse = httpClient.execute(httpRequest);
		          Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
		        String gzip =  null;
		          if (contentEncoding != null) {
		              gzip = contentEncoding.getValue();
		          }
					LogUtlis.e("httpResponse.getStatusLine().getStatusCode()", httpResponse.getStatusLine().getStatusCode());
					if (httpResponse.getStatusLine().getStatusCode() == 200){
						
						strResult ="200";
						boolean gzip_b = Utils.StringisNotNull(gzip)&&gzip.equals("gzip");
						if(gzip_b){
							  GZIPInputStream inputStream = null;
							  try {
							            is = httpResponse.getEntity().getContent();
							            inputStream = new GZIPInputStream(is);
							            // GBK applies only to gzip replies; the uncompressed
							            // branch lets EntityUtils choose the charset from the
							            // entity.
							            bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"GBK"));
							            StringBuffer tStr = new StringBuffer();
							            String tempBuffer = null;
							                    while ((tempBuffer = bufferedReader.readLine()) != null){
							                        tStr.append(tempBuffer);
							                    }
							            strResult = tStr.toString();
							            LogUtlis.e("strResult11", "==>"+strResult);
							        } catch (Exception e) {
							                LogUtlis.e("getXML  Exception==>", e.getMessage(), e);
							                // Rethrowing lets the finally block close the streams
							                // and the outer catch pass the error on, so the caller
							                // never receives the "200" placeholder.
							                throw e;
							        } finally {
							          if (bufferedReader != null) bufferedReader.close();
							          if (inputStream != null) inputStream.close();
							          if (is != null) is.close();
							        }
						}else{
							// Logged before the assignment below, so this always prints "==>200".
							LogUtlis.e("strResult22", "==>"+strResult);
							strResult = EntityUtils.toString(httpResponse.getEntity());
						}
					}

			} catch (Throwable t) {
				// sneakyThrow never returns; writing throw here tells the compiler the block ends,
				// and the caller receives the original throwable unchanged.
				throw sneakyThrow(t);
			}
			return strResult;
		}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the same object is thrown whatever its type; the
		// RuntimeException return type exists only so callers can write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
