/*
 * Sends a single reusable libGDX POST request and waits for its reply. Callers first call
 * setParameters to encode a name/value map into the body, then call httpRequest with a URL index.
 * httpRequest sends through Gdx.net and polls the shared static flag until the listener clears it,
 * then returns the body.
 */
package com.talsano.mysticheroes.google.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.util.HashMap;

public class DBManager {
	/**
	 * Static and volatile so the listener's reset is seen by the polling thread. It is shared by
	 * every instance.
	 */
	public static volatile int DATA_LOADING_STATE = 0; 			// 로딩 상태 (0: 대기)
	
	private static final String DEFAULT_URL = "http://testserver.example";
	
	/**
	 * Indexed by _case in httpRequest.
	 */
	private String[] requestUrl = new String[] {
			DEFAULT_URL + "/UserData/SetInitUserData.asp",	// 0
			DEFAULT_URL + "/UserData/GetUserInfo.asp",		// 1	
			DEFAULT_URL + "/UserData/GetUserCharacterList.asp"	// 2
	};
	
	/**
	 * Indexed by _type; it has only rows 0 and 1. _data must hold at least as many values as the
	 * row has names.
	 */
	private String[][] parameterName = new String[][] {
			{"UID", "InitCharacterList"},	// 0
			{"UID"}							// 1
	}; 
	
	private String responseString;
	private Net.HttpRequest httpPost;
	private HashMap<String, String> parameters;
	
	public DBManager() {
		init();
	}
	
	/**
	 * For example, _type 0 with {"u1","x"} encodes UID and InitCharacterList as url-encoded pairs,
	 * in HashMap iteration order.
	 */
	public void setParameters(int _type, String[] _data) { 
		if(!parameters.isEmpty()) {
			parameters.clear();
		}
		for(int i = 0 ; i < parameterName[_type].length ; i ++) {
			parameters.put(parameterName[_type][i], _data[i]);
		}
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
	}
	
	/**
	 * Only the row's first name is used, so with _type 0 it sends just UID.
	 */
	public void setParameters(int _type, String _data) { 
		parameters.clear();
		parameters.put(parameterName[_type][0], _data);
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
	}
	
	public void httpRequest1(int _case) {
	}
	
	public String httpRequest(int _case) {
		// Cleared so that a failed or cancelled request returns null rather than the previous
		// reply.
		responseString = null;
		
		httpPost.setUrl(requestUrl[_case]);
		
		// Set before sending so the loop below cannot exit before a callback runs.
		DATA_LOADING_STATE = 1;
		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				responseString = httpResponse.getResultAsString();
				DATA_LOADING_STATE = 0;
			}
			public void failed(Throwable t) {
				DATA_LOADING_STATE = 0;
			}
			public void cancelled() {
				DATA_LOADING_STATE = 0;
			}
		});
		
		// Checks every 100 ms with no time limit, so it returns only after a callback resets the
		// flag.
		while(true) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {}
			if(DATA_LOADING_STATE == 0) {  // 싱크 조절이 이것 뿐이라 문제 있음
				break;
			}
		}
		// The body already set on httpPost is kept, so calling again without setParameters resends
		// it.
		parameters.clear();
		return responseString;
	}

	/**
	 * Any later call throws NullPointerException.
	 */
	public void dispose() {
		responseString = null;
		parameters.clear();
		parameters = null;
		httpPost = null;
		for(int i = 0 ; i < requestUrl.length ; i ++) {
			requestUrl[i] = null;
		}
		requestUrl = null;
		parameterName = null;
	}

	private void init() {
		httpPost = new Net.HttpRequest("POST");
		parameters = new HashMap<String, String>();
	}

	
	
}
