/*
 * Sends one BaseRequest to the server on a background thread and hands the result to a
 * ResponseCallback on the libGDX render thread through Gdx.app.postRunnable. The constructor picks
 * an Apache HttpClient setup. send then uses either that client (sendPost) or a plain
 * HttpURLConnection that posts one form-encoded jsonString field (sendViaUrlConnection), depending
 * on GameConfig.isPushEnabled. Both paths start from the request's own DtoResponse object: on HTTP
 * 200 they replace it with the Gson-parsed body, and otherwise they write an error status into it
 * before posting it to the callback. The raw body is kept in the static lastResponseBody so
 * callers can parse it again. On the HttpClient path the client is closed after the call, so a
 * sender sends once.
 */
package com.talsano.mysticheroes.google.network;

import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetServerConfig;
import com.talsano.mysticheroes.google.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContextBuilder;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.TrustSelfSignedStrategy;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class NetworkSender {
	
	// last response body
	public static String lastResponseBody = "";

	/**
	 * Built by the constructor only in the branch where the HttpClient path is used; the
	 * HttpURLConnection path does not touch it.
	 */
	private CloseableHttpClient httpClient;
	private ResponseCallback listener;
	/**
	 * Starts as the request's DtoResponse, whose class drives Gson parsing; it is replaced by the
	 * parsed object on success or given an error status on failure.
	 */
	private DtoResponse response;
	
	private BaseRequest request;
	
	/**
	 * With NetworkDebug enabled, the pooled client is built only when push is disabled, which is
	 * the case where send uses it; with push enabled, send goes through HttpURLConnection instead.
	 * Without debug, the legacy client is built.
	 */
	public NetworkSender(BaseRequest request) {
		if (NetworkDebug.isEnabled()) {

			if (!GameConfig.isPushEnabled) {
				httpClient = createTrustSelfSignedClient();
			}
			this.request= request;
		} else {
			httpClient = createKeyStoreClient();
			this.request= request;
		}
	}

	/**
	 * Builds a legacy DefaultHttpClient for HTTP/1.1 with UTF-8 content charset, http on port 80,
	 * and https on 443 using the browser-compatible hostname verifier, over a thread-safe
	 * connection manager. Any setup failure falls back to a DefaultHttpClient with default
	 * settings.
	 */
	private CloseableHttpClient createKeyStoreClient() {
		DefaultHttpClient client=null;
		
		try {
		    SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		    sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		    BasicHttpParams params = new BasicHttpParams();
		    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		    HttpProtocolParams.setContentCharset(params, "UTF-8");

		    SchemeRegistry registry = new SchemeRegistry();
		    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		    registry.register(new Scheme("https", sf, 443));

		    ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

		    client = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
		    // 예외처리한다.
			client = new DefaultHttpClient();
		}
		
		return client;
	}
	
	/**
	 * Builds a client with a pooling connection manager that registers plain sockets for http and
	 * the default SSL socket factory for https; any setup failure returns
	 * HttpClients.createDefault() instead.
	 */
	private CloseableHttpClient createTrustSelfSignedClient(){
		CloseableHttpClient closeableHttpClient = null;
		
		try {
			SSLConnectionSocketFactory sslConnectionSocketFactory = SSLConnectionSocketFactory.getSocketFactory();
			
			Registry< ConnectionSocketFactory > registry = RegistryBuilder.< ConnectionSocketFactory >create().register("http", new PlainConnectionSocketFactory() )
                    																														.register("https", sslConnectionSocketFactory )
                    																														.build();

			
			PoolingHttpClientConnectionManager clientConnectionManager = new PoolingHttpClientConnectionManager( registry );
			
			closeableHttpClient = HttpClients.custom().setSSLSocketFactory( sslConnectionSocketFactory ).setConnectionManager( clientConnectionManager ).build();
			
		} catch ( Exception e ) {			
			closeableHttpClient = HttpClients.createDefault();
		}

		return closeableHttpClient;
	}

	public void setListener(ResponseCallback listener) {
		this.listener = listener;
	}

	/**
	 * Only request type 0 (POST) is sent; for any other type nothing goes out and the listener is
	 * not called.
	 */
	public void send() {
		switch (this.request.getType()) {
			case 0:
			{
				// POST
				if (GameConfig.isPushEnabled) {
					this.sendViaUrlConnection();
				}
				else {
					this.sendPost();
				}
				break;
			}
			default:
			{
				
			}
		}

	}

	/**
	 * The send runs on a new thread because execute blocks; each outcome is posted back to the
	 * render thread, so the listener does not run on the worker.
	 */
	private void sendPost() {
		final HttpPost post = new HttpPost(request.getRequestUrl());
		
		// Requests that implement EntityProvider supply the POST body; other requests are posted
		// without one.
		if (request instanceof EntityProvider) {
			EntityProvider entityProvider = (EntityProvider) request;
			post.setEntity(entityProvider.getEntity());
		}

		Logger.debug("post => " + post);

		// Taken on the calling thread before the worker starts, so the worker can parse into its
		// class and also mark errors on it.
		response = request.getDtoResponse();
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					HttpResponse httpResponse = httpClient.execute(post);
					
					if (GameConfig.isUnlocked()) {
						Logger.debug("response code : " + httpResponse.getStatusLine().getStatusCode());			
					}
					
					// readEntity returns null if the body can't be read; Gson then yields null for
					// it, and the check below turns that into a parse error.
					lastResponseBody = readEntity(httpResponse);
					if (GameConfig.isUnlocked()) {
						Logger.debug("result => " + lastResponseBody);
						Logger.debug("statusCode : " + httpResponse.getStatusLine().getStatusCode());
					}
					
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						try {
							Gson gson = new Gson();
							DtoResponse parsed = gson.fromJson(lastResponseBody, response.getClass());
							// An empty body also parses to null; throwing here routes it to the
							// catch as STATUS_PARSE_ERROR instead of passing null to the listener.
							if (parsed == null) {
								throw new IllegalStateException("empty response body");
							}
							response = parsed;

							if (GameConfig.isPushEnabled) {
								fixAppVersionData();	// AppVersionData 가 없을 경우 보정
							}
							
							Gdx.app.postRunnable(new Runnable() {
								public void run() {
									if (listener != null)
										listener.onComplete(response);
								}
							});

						} catch (Exception e) {
							Logger.debug("catch GSON Exception");
							e.printStackTrace();
							
							// The unparsed template is posted with STATUS_PARSE_ERROR, which
							// NetworkQueue reports without retry.
							response.setStatus(RequestCode.STATUS_PARSE_ERROR);
							
							Gdx.app.postRunnable(new Runnable() {
								public void run() {
									if (listener != null)
										listener.onComplete(response);
								}
							});
						}
					} else {
						// Non-200 replies carry the HTTP code as their status; 503 becomes the
						// string 503, which NetworkQueue treats as a generic error.
						response.setStatus ( String.valueOf ( httpResponse.getStatusLine().getStatusCode() ) );
						Gdx.app.postRunnable(new Runnable() {
							public void run() {
								if (listener != null)
									listener.onComplete(response);
							}
						});
					}
				} catch (ClientProtocolException cpe) {
					Logger.debug("catch ClientProtocolException");
					cpe.printStackTrace();

					// Protocol and I/O failures map to STATUS_NETWORK_ERROR, which NetworkQueue
					// answers with a dialog and a resend; the result message names the exception
					// type.
					response.setStatus(RequestCode.STATUS_NETWORK_ERROR);
					response.setResultMessage("ClientProtocolException");
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if (listener != null)
								listener.onComplete(response);
						}
					});
				} catch (IOException e) {
					Logger.debug("catch IOException");
					e.printStackTrace();

					response.setStatus(RequestCode.STATUS_NETWORK_ERROR);
					response.setResultMessage("IOException");
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if (listener != null)
								listener.onComplete(response);
						}
					});
				} catch (Exception e) {
					Logger.debug("catch Exception");
					e.printStackTrace();

					response.setStatus(RequestCode.STATUS_NETWORK_ERROR);
					response.setResultMessage("Exception");
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if (listener != null)
								listener.onComplete(response);
						}
					});

				} finally {
					Logger.debug("finally");
					// This runs once the callback is posted, not once it has run, so the listener
					// may execute after the client is closed; it only needs the response object.
					closeAndAbort(httpClient, post, null, null);
				}
				
			}
		});

		t.start();
	}
	
	/**
	 * Returns key=value with both parts URL-encoded as UTF-8; for example, jsonString with value
	 * {"a":1} becomes jsonString=%7B%22a%22%3A1%7D.
	 */
	private String encodeParam( String key, String value ) {
		StringBuilder sb = new StringBuilder();
		
		try {
			sb.append( URLEncoder.encode( key, "UTF-8") );
			sb.append("=");
			sb.append( URLEncoder.encode( value, "UTF-8") );
		} catch ( UnsupportedEncodingException e ) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * State shared between sendViaUrlConnection and its worker thread: the target URL, whether the
	 * body was fully read, and the raw body text.
	 */
	URL url = null;
	boolean responseReceived = false;
	String rawResponse = "";
	
	/**
	 * Posts the request as one form field on a new thread through HttpURLConnection, then maps the
	 * HTTP code and body to the response as sendPost does, except that an unusable 200 body is
	 * reported as a network error rather than a parse error.
	 */
	private void sendViaUrlConnection() {
		// Built only to log the target; the send itself uses url below.
		HttpPost post = new HttpPost(request.getRequestUrl());

		Logger.debug("post => " + post);

		response = request.getDtoResponse();
		try {
			// If the URL is malformed, url stays null; the worker's first and second steps then
			// both throw, and the response ends with STATUS_NETWORK_ERROR.
			this.url = new URL(request.getRequestUrl());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				
				HttpURLConnection connection = null;
				
				try {
					connection = (HttpURLConnection) url.openConnection();
					connection.setDoOutput(true);
					// A chunk length of 0 selects the default chunk size, so the body is streamed
					// without a known Content-Length.
					connection.setChunkedStreamingMode(0);
					
					BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
					// The whole request goes out as the single field jsonString, holding
					// request.makeJsonString() URL-encoded.
					writer.write(  encodeParam( "jsonString", request.makeJsonString() ) );
					writer.flush();
					writer.close();

					InputStream in = new BufferedInputStream(connection.getInputStream());
					ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int rdLength = -1;
					
					// Reads the body in 8 KB blocks and decodes it as UTF-8 only after all bytes
					// are in, so a multibyte character split across two reads stays intact.
					while ((rdLength = in.read(buf)) != -1) {
						byteOutStream.write(buf, 0, rdLength);
					}
					in.close();
					
					rawResponse = new String( byteOutStream.toByteArray(), "UTF-8" );
					if (GameConfig.isUnlocked()) {
						System.out.println(rawResponse);
					}

					// Set only after the full body is read; the second step checks it so that a
					// 200 with a failed read becomes an error.
					responseReceived = true;					
				} catch (Exception e) {
					// failures are handled through the response code check below
					e.printStackTrace();
				}

				// This step runs even when the first one failed and reads the response code
				// itself; getResponseCode throws if no connection could be made, and that also
				// lands in the catch below.
				try {
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						if (!responseReceived) {
							throw new IOException("response body not read");
						}
						Gson gson = new Gson();
						// On this path lastResponseBody is updated only on HTTP 200.
						lastResponseBody = rawResponse;
						DtoResponse parsed = gson.fromJson(lastResponseBody, response.getClass());
						if (parsed == null) {
							throw new IOException("empty response body");
						}
						response = parsed;
						
						Gdx.app.postRunnable(new Runnable() {
							public void run() {
								if (listener != null)
									listener.onComplete(response);
							}
						});

					} else {
						response.setStatus ( String.valueOf ( connection.getResponseCode() ) );
						Gdx.app.postRunnable(new Runnable() {
							public void run() {
								if (listener != null)
									listener.onComplete(response);
							}
						});
					}
				} catch (Exception e) {
					Logger.debug("catch Exception");
					System.out.println ( " >>>" + e.getMessage() );
					e.printStackTrace();

					response.setStatus(RequestCode.STATUS_NETWORK_ERROR);
					response.setResultMessage("Exception");
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if (listener != null)
								listener.onComplete(response);
						}
					});
				} finally {
					Logger.debug("finally");
					// connection is null only when openConnection never ran or failed.
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		});

		t.start();
	}

	/**
	 * Reads the entity as UTF-8 line by line and joins the lines with no separator, so line breaks
	 * are dropped, which leaves a JSON body's meaning unchanged. Returns null when responseData is
	 * null or reading fails partway.
	 */
	private String readEntity( HttpResponse responseData ) {
		String result = null;
		
		if ( responseData != null ) {
			BufferedReader br = null;
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(responseData.getEntity().getContent(), "UTF-8");
				br = new BufferedReader(isr);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(isr != null){
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(br != null){
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Logger.debug("responseData is null");
		}
		
		return result;
	}

	/**
	 * Closes the client and aborts whichever requests are non-null; a failing close is only
	 * printed, so the aborts still run.
	 */
	private void closeAndAbort( CloseableHttpClient httpClient, HttpPost post, HttpGet get, HttpPut put ) {
		
		if( httpClient != null ) {
			try {
				httpClient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if( post != null ) {
			post.abort();
		}

		if( get != null ) {
			get.abort();
		}

		if( put != null ) {
			put.abort();
		}
	}
	
	public BaseRequest getRequest() {
		return request;
	}
	
	/** AppVersionData 가 없는 데이터 복구 **/
	private void fixAppVersionData() {
		// Only for the server-config request: if the raw JSON has no AppVersionDataDto key,
		// IsForceUpdate on the parsed response is set to -1. This needs the parsed response to be
		// a ResGetServerConfig with a non-null AppVersionData.
		if (this.request.getRequestDo().equals(RequestCode.DO_GET_SERVER_CONFIG)) {
			JsonParser parser = new JsonParser();
			JsonObject jo = (JsonObject) parser.parse(lastResponseBody);
			
			if (jo.get("AppVersionDataDto") == null)
				((ResGetServerConfig) response).AppVersionData.IsForceUpdate = -1;
		}
	}
}
