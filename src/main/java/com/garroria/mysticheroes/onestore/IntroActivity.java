/*
 * Plays an intro video sized to fit a SurfaceView and closes the activity when the video ends.
 * onCreate inflates the layout and registers the activity as the surface callback, so nothing
 * plays until the surface exists. surfaceCreated then builds a player for one of two raw videos,
 * resizes the view to keep the video's aspect ratio and starts playback; completion finishes the
 * activity, and destroying the surface releases the player.
 */
package com.garroria.mysticheroes.onestore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.R;

public class IntroActivity extends Activity implements SurfaceHolder.Callback {
	
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	MediaPlayer mediaPlayer;
	
	boolean isFinished = false;
	
	String statusText;
	String detailText;
	
	
	private static final String TAG = "SignInActivity";
	private static final int REQUEST_CODE_SIGN_IN = 9001;
	private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9002;
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		} else {
			mediaPlayer.reset();
		}
		
		OnCompletionListener onCompletionListener = new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				IntroActivity.this.finish();
				System.out.println("player end");
			}
		};
		
		mediaPlayer.release();
		// A serverIndex of 2 plays google_logo; any other value plays one_game_intro.
		if(GameConfig.serverIndex == 2)
			mediaPlayer = MediaPlayer.create(IntroActivity.this, R.raw.google_logo);
		else
			mediaPlayer = MediaPlayer.create(IntroActivity.this, R.raw.one_game_intro);
		mediaPlayer.setDisplay(holder);
		mediaPlayer.setOnCompletionListener(onCompletionListener);
		
		int width = surfaceView.getWidth();
		int height = surfaceView.getHeight();
		
		float videoWidth = mediaPlayer.getVideoWidth();
		float videoHeight = mediaPlayer.getVideoHeight();
		
		float videoProportion = videoWidth / videoHeight;  
		
		ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
		
		// Whichever side runs out first limits the size. Example: a 2000x1000 view and a 1000x1000
		// video give 2.0 > 1.0, so the height is the limit and the view becomes 1000x1000; a
		// 1920x1080 view and a 1280x720 video give 1.5 and 1.5, so the else branch keeps width
		// 1920 and height 1920/1.778 = 1080.
		if((float) width / videoWidth > (float) height / videoHeight){
			lp.width = (int) (((float)height)*videoProportion);
			lp.height = height;
		}else{
			lp.width = width;
			lp.height = (int) (((float)width)/videoProportion);
			
		}
		surfaceView.setLayoutParams(lp);
		
		mediaPlayer.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Nulling after release means a later surfaceCreated starts from a new player and a
		// repeated destroy does not release twice.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("IntroActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro_page);
		
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		
		
		System.out.println("player start");
		

	}
	
}
