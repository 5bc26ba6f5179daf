/*
 * Holds the state every request shares: a request code, a payload map, and result and error
 * callbacks. getRequestUrl chooses between the platform and game server URLs by request code.
 * makeJsonString adds session or market fields to the payload map depending on NetworkDebug and
 * the code, then serializes the map with Gson. getEntity wraps that JSON as one UTF-8 form field
 * for sending. Subclasses set request_do in their constructors and fill jsonMap, either at
 * construction or through a setter that must run before sending.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseRequest {
	protected ResponseCallback listener;
	protected ErrorListener errorListener = null;
	/**
	 * Must be non-null before getRequestUrl runs, because that method calls equals on it directly.
	 */
	protected String request_do;
	/**
	 * Stays null until a constructor, put or a subclass setter creates it; makeJsonString adds
	 * fields to it in place.
	 */
	protected Map<String, Object> jsonMap;

	private int type;
	
	public long startTime = 0;
	
	public BaseRequest() {}
	
	/**
	 * Stores the caller's map itself, not a copy, so fields that put and makeJsonString add also
	 * show up in the caller's map.
	 */
	public BaseRequest(Map<String, Object> _jsonMap) {
		this.jsonMap = new HashMap<String, Object>();
		this.jsonMap = _jsonMap;
	}

	public void setOnNetworkResultListener(ResponseCallback listener) {
		this.listener = listener;
	}
	
	public void setOnNetworkErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}
	
	public ResponseCallback getNetworkResultListener() {
		return this.listener;
	}
	
	public ErrorListener getNetworkErrorListener() {
		return this.errorListener;
	}
	
	// Platform requests go to the platform server, everything else to the game server
	public String getRequestUrl() {
		// For example, ARENA_DATA matches none of the twelve platform codes and falls to the last
		// branch, giving getGameServerUrl() followed by the code string.
		String r = "";
		if (request_do.equals(RequestCode.PLATFORM_MARKET_REQUEST_1)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_MARKET_REQUEST_2)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_UUID_REQUEST_1)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_MARKET_REQUEST_3)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_UUID_REQUEST_2)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_MARKET_REQUEST_4)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_UUID_REQUEST_3)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_UUID_REQUEST_4)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_MARKET_REQUEST_5)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_SERIAL_REQUEST_1)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_SERIAL_REQUEST_2)) r = RequestCode.getPlatformServerUrl() + request_do;
		else if (request_do.equals(RequestCode.PLATFORM_SESSION_REQUEST)) r = RequestCode.getPlatformServerUrl() + request_do;
		else r = RequestCode.getGameServerUrl() + request_do;
		return r;
	}
	
	public String getRequestDo() {
		return request_do;
	}
	
	public int getType() {
		// The field is reset on every call, so this always returns 0 whatever was stored before.
		type = 0;
		return type;
	}
	
	/**
	 * Creates the map on first use; a subclass setter that builds a new map afterwards discards
	 * any entries added here.
	 */
	public void put(String theKey, Object theData) {
		if (jsonMap == null) {
			jsonMap = new HashMap<String, Object>();
		}
		jsonMap.put(theKey, theData);
	}
	
	/**
	 * Called again on each send, this writes the same keys each time, so repeated calls overwrite
	 * values rather than piling them up.
	 */
	public String makeJsonString() {
		Gson gson = new Gson();
		// With debug on, the map is created if missing, so even a request with no payload gets the
		// added fields.
		if (NetworkDebug.isEnabled()) {
			if (jsonMap == null) {
				jsonMap = new HashMap<String, Object>();
			}
			if (RequestCode.PLATFORM_MARKET_REQUEST_1.equals(this.request_do)
					|| RequestCode.PLATFORM_MARKET_REQUEST_2.equals(this.request_do)
					|| RequestCode.PLATFORM_MARKET_REQUEST_3.equals(this.request_do)
					|| RequestCode.PLATFORM_MARKET_REQUEST_4.equals(this.request_do)
					|| RequestCode.PLATFORM_MARKET_REQUEST_5.equals(this.request_do)) {
				// Market codes only need the server index added.
				jsonMap.put("MarketType", GameConfig.serverIndex);
			} else if (RequestCode.PLATFORM_UUID_REQUEST_1.equals(this.request_do)
					|| RequestCode.PLATFORM_UUID_REQUEST_2.equals(this.request_do)
					|| RequestCode.PLATFORM_UUID_REQUEST_4.equals(this.request_do)
					|| RequestCode.PLATFORM_UUID_REQUEST_3.equals(this.request_do)) {
				// UUID codes also get the current user's ID from UserResources under a different
				// key.
				jsonMap.put("UserUUID", UserResources.getUid());
				jsonMap.put("MarketType", GameConfig.serverIndex);
			}else if (RequestCode.PLATFORM_SERIAL_REQUEST_1.equals(this.request_do)
					|| RequestCode.PLATFORM_SERIAL_REQUEST_2.equals(this.request_do)) {
				jsonMap.put("UserSN", UserData.UIndex);
				jsonMap.put("MarketType", GameConfig.serverIndex);
			}
			else {
				// Any other code, including PLATFORM_SESSION_REQUEST, which getRequestUrl sends to
				// the platform server, gets the database index, session and user number.
				jsonMap.put("DbIndex", UserData.DbIndex);
				jsonMap.put("SessionID", UserData.SessionID);
				jsonMap.put("UserSN", UserData.UIndex);
				jsonMap.put("MarketType", GameConfig.serverIndex);
			}
		} else {
			// Without debug, fields are added only to an existing map, so a subclass whose setter
			// was never called gets no UIndex or SessionID.
			if (jsonMap != null) {
				jsonMap.put("UIndex", UserData.UIndex);
				jsonMap.put("SessionID", UserData.SessionID);
			}
		}
		String jsonString = gson.toJson(jsonMap);
		// The built JSON is logged only when the game config reports unlocked.
		if(GameConfig.isUnlocked())
		{
			Logger.debug("만들어진 jsonString => "+jsonString);
		}
		return jsonString;
	}
	
	/**
	 * The whole JSON goes out as the value of one form field named jsonString, encoded as UTF-8.
	 */
	public UrlEncodedFormEntity getEntity()
	 {
	    UrlEncodedFormEntity entity;
	    try
	    {
		     ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		     nameValuePairs.add(new BasicNameValuePair("jsonString", makeJsonString()));
		     entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
	    }
	    catch (UnsupportedEncodingException e)
	    {
	     e.printStackTrace();
	     // On an encoding failure the caller receives null instead of an entity and has to check
	     // for it.
	     entity = null;
	    }
	    return entity;
	 }
	
	/**
	 * Each subclass pairs its request code with the response type used to read the reply.
	 */
	public abstract DtoResponse getDtoResponse();
}
