/*
 * Shows a one-row text editor over a dimmed background and returns the edited string to the
 * caller. The caller passes the starting text in the "text" extra, and the result comes back under
 * the same key. OK returns the edited text. Back returns the original text, also with RESULT_OK,
 * so the result code alone cannot tell a cancel from a confirm.
 */
package com.garroria.mysticheroes.gdxmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EditTextActivity extends Activity {
	private EditText editText;
	private String initialText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This has to run before setContentView or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		// Replaces the window attributes with a fresh set whose only flag is dimming; dimAmount
		// 0.8 darkens what lies behind by 80%.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.8f;
		getWindow().setAttributes(layoutParams);

		Intent intent = getIntent();

		// May be null when the caller passes no "text" extra.
		this.initialText = intent.getStringExtra("text");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setBackgroundColor(0);

		editText = new EditText(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both children use FILL_PARENT width, so weights act inversely: on width W the overflow
		// is W, and the EditText gets W − 0.15W = 0.85W while the button gets about 0.15W.
		params.weight = 0.15f;
		editText.setLayoutParams(params);
		editText.setText(this.initialText);
		layout.addView(editText);

		Button button = new Button(this);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 0.85f;
		params.leftMargin = 5;
		button.setLayoutParams(params);
		button.setText("OK");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent data = new Intent();
				// String.valueOf turns the Editable into a plain String for the extra.
				data.putExtra("text", String.valueOf(editText.getText()));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		layout.addView(button);

		layout.setWeightSum(1f);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		// Back returns the unedited text so the caller sees no change.
		Intent data = new Intent();
		data.putExtra("text", this.initialText);
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}

}
