/*
 * Launches an in-app payment for one product as soon as the activity is first created and hands
 * the purchase details back to whoever started it. onCreate obtains the payment plugin, reads
 * "ProductID" from the launching intent and sends the payment request with the callback field
 * below. When the response reports success, the callback posts a runnable that puts the
 * transaction ID, product ID and receipt into a result intent, sets RESULT_OK and finishes.
 * Failure codes and errors are only printed.
 */
package com.garroria.mysticheroes.onestore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.talsano.mysticheroes.google.GameConfig;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.helper.PaymentParams;
import com.skplanet.dodo.pdu.Response;

public class EmptyActivity extends Activity {
    
	IapPlugin iapPlugin = null;
    public Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Only a fresh start sends a request, so recreating the activity from saved state does not
        // send a second payment request.
        if(savedInstanceState == null){
        	String itemId = null;
        	if( iapPlugin == null)
    		{
        		// A mode of 1 selects "release"; 0 and any other value fall back to "development".
        		if(GameConfig.mode == 0)
        			iapPlugin = IapPlugin.getPlugin(this, "development");
        		else if(GameConfig.mode == 1)
        			iapPlugin = IapPlugin.getPlugin(this, "release");
        		else
        			iapPlugin = IapPlugin.getPlugin(this, "development");
    		}
        	Intent intent = getIntent();
        	itemId = intent.getStringExtra("ProductID");
	    	  
	    	// If the intent has no "ProductID" extra, itemId stays null and is passed to the
	    	// builder as it is.
	    	PaymentParams params = new PaymentParams.Builder("OA00702727", itemId).build();
			iapPlugin.sendPaymentRequest(callback, params);
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
 
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	
		
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	// Always call the superclass so it can restore the view hierarchy
    	super.onRestoreInstanceState(savedInstanceState);

    	
    }
    
    
 // 내부클래스 형태로 구현합니다.
 	private IapPlugin.AbsRequestCallback callback = new IapPlugin.AbsRequestCallback() {
             protected void onResponse(Response response) {
                 System.out.println("IapPlugin.AbsRequestCallback onResponse");
                 System.out.println("response: " + response.toString());
                 
                 // "0000" is treated as success; any other code is printed and nothing else
                 // happens.
                 if ("0000".equals(response.result.code)) {
                     // Transaction ID and receipt come from the response as a whole, while the
                     // product ID is taken from each product in turn.
                     for (final Response.Product product : response.result.product) {
                     	final String transactionId = response.result.txid;
                 		final String productId = product.id;
                 		final String receiptData = response.result.receipt;
                 		
                 		// A Handler built with no arguments binds to the looper of the thread that
                 		// runs this callback, so the result is set and the activity finished on
                 		// that thread.
                 		handler = new Handler();
                         handler.post(new Runnable() {
                         	
    		     			@Override
    		     			public void run() {
    		     				// activity의 결과 값을 성공적!으로 돌려줌
    		     				Intent result = new Intent();
    		     				result.putExtra("TransactionID", transactionId);
    		     				result.putExtra("ProductID", productId);
    		     				result.putExtra("ReceiptData", receiptData);
    		     				setResult(Activity.RESULT_OK, result);
    		     				finish();
    		     				// activity의 결과 값을 돌려주면서, 이 activity를 종료하겠다는 의미
    		     			}
    		     		});
                         
                     }
                 } else {
                	 	System.out.println("IapPlugin: " + response);
                 }
             }
 
             // On error no result is set and the activity is not finished here.
             public void onError(String reqId, String errCode, String errMsg) {
                 System.out.println("캐쉬상품 구매 에러");
                 System.out.println("reqid: " + reqId);
                 System.out.println("errcode: " + errCode);
                 System.out.println("errmsg: " + errMsg);
             }
         };   
}
