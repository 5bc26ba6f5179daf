/*
 * Offers Google sign-in, sign-out and close buttons, and after a successful sign-in registers for
 * push messages and hands the email, ID token and registration ID to the game platform as either
 * an account login or an account link. onCreate builds a GoogleApiClient that asks for an ID token
 * and email, and reads "google_login" into isLogin; the client connects in onStart and disconnects
 * in onStop. On connect, the stored UserData.isSigned decides whether to sign out or show the
 * signed-in buttons. The sign-in result arrives in onActivityResult, which starts RegisterThread;
 * that thread finishes the activity and posts the platform call to the game thread through
 * Gdx.app. Connection failures go through a resolution flow guarded by resolvingError.
 */
package com.garroria.mysticheroes.onestore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.R;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.garroria.mysticheroes.gdxmodule.PlatformBridge;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class SignInActivity extends FragmentActivity
implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	
	private static final String TAG = "SignInActivity";
	private static final int REQUEST_CODE_SIGN_IN = 9001;
	private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9002;
	
	String idToken;
	String email;
	boolean isLogin = false;
	private GoogleApiClient apiClient;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		{
			RelativeLayout contentView = (RelativeLayout) View.inflate(this,
					R.layout.signin_page, null);
			
			PlatformBridge platform = (PlatformBridge) MainGame.getInstance().getPlatform();
				
			setContentView(contentView);
			
			
			findViewById(R.id.sign_in_button).setOnClickListener(this);
			findViewById(R.id.sign_out_button).setOnClickListener(this);
			findViewById(R.id.close_button).setOnClickListener(this);
			
			// Configure sign-in to request the user's ID, email address, and basic profile.
			// ID and basic profile are included in DEFAULT_SIGN_IN.
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestIdToken(getString(R.string.server_client_id))
					.requestEmail()
					.build();
			System.out.println("server_client_id: " + getString(R.string.server_client_id));
			// Build a GoogleApiClient with access to the Google Sign-In API and the
			// options specified by gso.
			apiClient =  new GoogleApiClient.Builder(this)
					.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();
			
			Intent intent = getIntent();
			// With no "google_login" extra isLogin is false, so a successful sign-in ends in
			// requestAccountLink rather than requestAccountLogin.
			isLogin = intent.getBooleanExtra("google_login", false);
			
			System.out.println("isLogin: " + isLogin);
			
		}  
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// apiClient must already be built in onCreate; it is connected for as long as the activity
		// is started and disconnected again in onStop.
		apiClient.connect();
	}
	
	@Override
	public void onStop() {
		apiClient.disconnect();
		super.onStop();
	}
	
	
	@Override
	public void onConnected(Bundle connectionHint) {
		System.out.println("");
		// An isSigned of 0 means the saved user is signed out, so Google is signed out as well and
		// the sign-in button shows; any other value shows the signed-in buttons without asking
		// Google.
		if(UserData.isSigned == 0)
		{
			System.out.println("파일에 UserData.isSigned==0 이었기 때문에 signOut ");
			signOut();
		}
		else{
			System.out.println("파일에 UserData.isSigned==1 이었다. 아무일도 일어나지 않음");
			updateSignInState(true);
		}
		
	}      
	
	@Override
	public void onConnectionSuspended(int cause) {
	}      
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		System.out.println("");
		// resolvingError blocks a second resolution or error dialog while one is pending; it is
		// cleared in onActivityResult for REQUEST_CODE_RESOLVE_ERROR or when the error dialog is
		// dismissed.
		if (!resolvingError) {
			if (connectionResult.hasResolution()) {
				try {
					resolvingError = true;
					connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLVE_ERROR);
				} catch (IntentSender.SendIntentException e) {
					// There was an error with the resolution intent. Try again.
					apiClient.connect();
				}
			} else {
				// Show dialog using GoogleApiAvailability.getErrorDialog()
				showErrorDialog(connectionResult.getErrorCode());
				resolvingError = true;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		System.out.println(" Signin button onClick");
		switch (v.getId()) {
			case R.id.sign_in_button:
				startSignIn();
				break;
			case R.id.sign_out_button:
				// Sign-out stores userID "-100" and sets isSigned to 0 before signing out of
				// Google, so the next connect also ends in a sign-out.
				UserInfoFile userInfo = UserData.getUserInfoFile();
				userInfo.userID = "-100";
				
				UserData.saveUserInfoFile(userInfo);
				
				UserData.isSigned=0;
				
				signOut();
				this.finish();
				// onAttach is posted to the game thread because the platform object belongs to the
				// libGDX side.
				Gdx.app.postRunnable(new Runnable() {
        			
        			@Override
        			public void run() {
        				
        				MainGame.getInstance().getPlatform().onAttach();
        				
        			}
        		});
				break;
			case R.id.close_button:
				this.finish();
				
				break;
		}
	}      
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("");
		// A resolution result clears the flag and reconnects only on RESULT_OK and only when the
		// client is neither connecting nor connected.
		if (requestCode == REQUEST_CODE_RESOLVE_ERROR) {
			resolvingError = false;
			if (resultCode == RESULT_OK) {
				// Make sure the app is not already connected or attempting to connect
				if (!apiClient.isConnecting() &&
						!apiClient.isConnected()) {
					apiClient.connect();
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
			System.out.println(" SignInActivity.onActivityResult");
			if(UserData.isSigned == 0) 
			{
				
			}
			System.out.println("super.onActivityResult ");
			// The REQUEST_CODE_SIGN_IN branch does nothing; only REQUEST_CODE_GOOGLE_SIGN_IN, used
			// by startSignIn, is handled.
			if (requestCode == REQUEST_CODE_SIGN_IN) {
				
				
			} else if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
				GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
				// A cancelled or failed sign-in is not a success, so the buttons fall back to the
				// signed-out state and no registration runs.
				if(result.isSuccess()) {
					System.out.println("아이디토큰 얻기를 성공함");
					GoogleSignInAccount acct = result.getSignInAccount();
					String idToken = acct.getIdToken();
					
					Log.d(TAG, "idToken received");
					System.out.println("idToken received");
					
					updateSignInState(true);
					
					
					email = acct.getEmail();
					// email and idToken are stored in fields before the thread starts; starting a
					// thread makes these writes visible to it.
					this.idToken = idToken;
					
					System.out.println("isLogin: " + isLogin);
					RegisterThread thread = new RegisterThread();
					thread.start();
					
				} else {
					System.out.println("아이디토큰 얻기를 실패함");
					updateButtonVisibility(false);
				}
				
			}
		}
		
		
		
	}      
	
	private void startSignIn() {
		
		
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
		startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
		
	}      
	
	private void signOut() {
		
		// The callback shows the signed-out buttons whatever the returned status is.
		Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(
				new ResultCallback() {
					@Override
					public void onResult(Result result) {
						handleStatus((Status)result);
					}      
					
					public void handleStatus(Status s) {
						updateSignInState(false);
					}      
				});
		
	}      
	
	private void handleSignInResult(GoogleSignInResult result) {
		
		System.out.println(" SignInActivity.handleSignInResult");
		
		Log.d(TAG, "handleSignInResult:" + result.isSuccess());
		if (result.isSuccess()) {
			//get the signed in account
			GoogleSignInAccount acct = result.getSignInAccount();
			updateButtonVisibility(true);
			System.out.println("SignIn을 성공함");
			
		} else {
			updateButtonVisibility(false);
			System.out.println("SignIn을 실패함");
		}
		
	}
	
	
	/**
	 * Called from RegisterThread's runnable on the game thread and only forwards the three values
	 * to the platform.
	 */
	public void requestAccountLogin(String email, String token, String regid) {
		
		System.out.println("requestAccountLogin start");
		
		MainGame.getInstance().getPlatform().requestAccountLogin(email, token, regid);
	}
	
	public void requestAccountLink(String email, String token, String regid) {
		
		System.out.println("requestAccountLink start");
		
		MainGame.getInstance().getPlatform().requestAccountLink(email, token, regid);
	}
	
	private void updateSignInState(boolean state) {
		
		updateButtonVisibility(state);
		
	}      
	
	private void revokeAccess() {
		
		Auth.GoogleSignInApi.revokeAccess(apiClient).setResultCallback(
				new ResultCallback() {
					@Override
					public void onResult(Result result) {
						handleStatus((Status)result);
					}      
					
					public void handleStatus(Status s) {
						updateButtonVisibility(false);
					}      
				});
		
	}      
	
	private void clearPendingState() {
	}      
	
	private void dismissProgress() {
		
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.hide();
		
	}      
	
	/**
	 * Exactly one of the two buttons is visible at a time: sign-out when signed in, sign-in
	 * otherwise.
	 */
	private void updateButtonVisibility(boolean signedIn) {
		if (signedIn) {
			findViewById(R.id.sign_in_button).setVisibility(View.GONE);
			findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
			findViewById(R.id.sign_out_button).setVisibility(View.GONE);
		}
		
	}      
	
	
	private static final String DIALOG_ERROR_KEY = "dialog_error";
	private static final String RESOLVING_ERROR_KEY = "resolving_error";
	/**
	 * 1001 differs from 9001 and 9002, which lets onActivityResult tell resolution results apart
	 * from sign-in results.
	 */
	private static final int REQUEST_CODE_RESOLVE_ERROR = 1001;      
	
	private boolean resolvingError = false;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(RESOLVING_ERROR_KEY, resolvingError);
	}      
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	private void showErrorDialog(int errorCode) {
		// Create a fragment for the error dialog
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		// Pass the error that should be displayed
		Bundle args = new Bundle();
		args.putInt(DIALOG_ERROR_KEY, errorCode);
		dialogFragment.setArguments(args);
		dialogFragment.show(getSupportFragmentManager(), "errordialog");
	}      
	
	/* Called from ErrorDialogFragment when the dialog is dismissed. */
	public void onErrorDialogDismissed() {
		resolvingError = false;
	}      
	
	/* A fragment to display an error dialog */
	public static class ErrorDialogFragment extends DialogFragment {
		public ErrorDialogFragment() {
			
		}      
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Get the error code and retrieve the appropriate dialog
			int errorCode = this.getArguments().getInt(DIALOG_ERROR_KEY);
			// Passing REQUEST_CODE_RESOLVE_ERROR means a resolution started from this dialog comes
			// back to the resolution branch of onActivityResult.
			return GoogleApiAvailability.getInstance().getErrorDialog(this.getActivity(), errorCode, REQUEST_CODE_RESOLVE_ERROR);
		}      
		
		/**
		 * Clears resolvingError through the host activity, so this fragment must be shown only
		 * from a SignInActivity or the cast fails.
		 */
		@Override
		public void onDismiss(DialogInterface dialog) {
			((SignInActivity)getActivity()).onErrorDialogDismissed();
		}
	}
	
	
	/**
	 * Fits children of a layout designed for 1280x720 onto the screen using the smaller of the two
	 * ratios and centers them along the other axis. Example: on 1920x1200 ratioWidth is 1.5 and
	 * ratioHeight 1.667, so ratioFactor is 1.5, marginX is 0 and marginY is (1200 - 1080) / 2 =
	 * 60, and a child at (100, 100) moves to (150, 210).
	 */
	public void scaleLayoutToScreen(Activity activity, AbsoluteLayout layout){
		float gameWidth  = Gdx.graphics.getWidth();
		float gameHeight = Gdx.graphics.getHeight();
		
		//get screen size in pixels
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		float physicalWidth = metrics.widthPixels;
		float physicalHeight = metrics.heightPixels;
		
		// the layout is designed for 1280x720
		float ratioWidth = physicalWidth / 1280f ;
		float ratioHeight = physicalHeight / 720f ;
		
		float scaleFactorHorizontal = 1280f / physicalWidth;
		float scaleFactorVertical = 720f / physicalHeight;
		
		System.out.println("physicalWidth: " + physicalWidth);
		System.out.println("physicalHeight: " + physicalHeight);
		System.out.println("ratioWidth: " + ratioWidth);
		System.out.println("ratioHeight: " + ratioHeight);
		
		// heightBased is true when height is the tighter side; the spare width is then split as
		// marginX, otherwise the spare height as marginY.
		boolean heightBased = ratioHeight < ratioWidth? true : false;
		float marginX = 0;
		float marginY = 0;
		float ratioFactor = heightBased? ratioHeight : ratioWidth;
		
		//Move widget margins 
		for(int index = 0; index < layout.getChildCount(); index++){
			View child = layout.getChildAt(index);
			AbsoluteLayout.LayoutParams layoutParams = 	(AbsoluteLayout.LayoutParams) child.getLayoutParams();

			if(heightBased){
				marginX = (physicalWidth - 1280f * ratioFactor) / 2;
				marginY = 0;
			} else {
				marginX = 0;
				marginY = (physicalHeight - 720f * ratioFactor) / 2;
			}
			layoutParams.x = (int)(layoutParams.x * ratioFactor) + (int)marginX;
			layoutParams.y = (int)(layoutParams.y * ratioFactor) + (int)marginY;
			
			//Sign-in and sign-out buttons are only moved, not scaled
			if(child.getId() == R.id.sign_in_button || child.getId() == R.id.sign_out_button){
				continue;
			}
			
			//Change text scale
			if(child instanceof Button) {
				child.setPivotX(0);
				child.setPivotY(0);
				child.setScaleX(ratioFactor);
				child.setScaleY(ratioFactor);
				
				Button b = (Button) child;

			} else if(child instanceof TextView){
				TextView t=(TextView)child;
				
				if(ratioFactor > 1){
					t.setPivotX(0);
					t.setPivotY(0);
					t.setScaleX(ratioFactor);
					t.setScaleY(ratioFactor);
				} else {
					t.setPivotX(0);
					t.setPivotY(0);
					t.setScaleX(ratioFactor);
					t.setScaleY(ratioFactor);
				}
				// Text views are both scaled visually and given a layout size multiplied by
				// ratioFactor.
				layoutParams.width =   (int)(layoutParams.width * ratioFactor);
				layoutParams.height =  (int)(layoutParams.height * ratioFactor);
			} else if (child instanceof WebView){
				layoutParams.width =   (int)(layoutParams.width * ratioFactor);
				layoutParams.height =  (int)(layoutParams.height * ratioFactor);
				continue;

			} else if (child instanceof RelativeLayout){
				continue;
			} else {
				child.setPivotX(0);
				child.setPivotY(0);
				child.setScaleX(ratioFactor);
				child.setScaleY(ratioFactor);
			}
			
			child.setLayoutParams(layoutParams);
			
		}
		
	}
	
	/**
	 * GoogleCloudMessaging.register blocks while it contacts the service, so it runs on this
	 * thread instead of the UI thread. On success the activity finishes and the account request is
	 * posted to the game thread; on any exception no request is sent and an error dialog is shown
	 * instead.
	 */
	class RegisterThread extends Thread{
		
		@Override
		public void run(){

			try{
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
				// The sender ID is passed as it stands.
				final String regid = gcm.register("com-talsano-mysticheroes");
				System.out.println("regID: " + regid);
				
				SignInActivity.this.finish();
				
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						// isLogin, read from the launching intent, picks login over linking the
						// signed-in Google account.
						if(isLogin){
							System.out.println("requestAccountLogin: "); 
							requestAccountLogin(email, idToken, regid);
						}
						else{
							System.out.println("requestAccountLink: "); 
							requestAccountLink(email, idToken, regid);
						}
						
					}
				});
				
			}catch(Exception e)
			{
				// On any failure the user only sees the error dialog, whose button closes the
				// activity.
				System.out.println("regID exception: " + e);
				
				// dialogs must be built and shown on the UI thread with an activity context
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AlertDialog.Builder dialog = new AlertDialog.Builder(SignInActivity.this);
						dialog
								.setTitle("error")
								.setMessage("인증 과정에서 에러가 발생했습니다.")
								
								.setPositiveButton("확인", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) 
									{
										finish();
										
									}
								})
								
								
								.show();
					}
				});
				
			}
			
			
		}
	};
	
}
