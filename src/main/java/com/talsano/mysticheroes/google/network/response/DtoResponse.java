/*
 * Base for every response type here: Gson fills Status and ResultMessage from the keys named in
 * the annotations, and subclasses override setData to apply their own fields.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.google.gson.annotations.SerializedName;

public class DtoResponse {
   
    @SerializedName ("Status")
    public String Status;
    @SerializedName ("ResultMessage")    
    public String ResultMessage;   
   
   
    public String getStatus() {
        return Status;
    }
    
    public void setStatus(String status) {
	// Outside debug mode both setters ignore the value, leaving whatever was deserialized.
	if (NetworkDebug.isEnabled()) {
	    Status = status;	    
	}
    }
    
    public String getResultMessage() {
        return ResultMessage;
    }
    
    public void setResultMessage(String resultMessage) {
	if (NetworkDebug.isEnabled()) {
	    ResultMessage = resultMessage;	    
	}
    }

    /**
     * 하위 클래스에서 응답 데이터를 반영한다
     */
    public void setData() {
	
    }

}
