/*
 * Starts EditTextActivity under Robolectric with a "text" extra and checks the result Intent it
 * returns. Its layout is a LinearLayout whose child 0 is the EditText and child 1 the OK button.
 * Pressing OK returns the edited text, while a back press returns the starting text. Both paths
 * finish the activity with RESULT_OK.
 */
package com.garroria.mysticheroes.gdxmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {

    private EditTextActivity start(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class);
        intent.putExtra("text", text);
        // setup() runs create, start and resume, so the layout exists when the activity is
        // returned.
        return Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
    }

    private LinearLayout content(Activity activity) {
        // The content frame wraps the view given to setContentView. Its first child is the
        // LinearLayout, and the tests find the views inside it by position.
        return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void okHandsBackTheTypedText() {
        EditTextActivity activity = start("old name");
        // The EditText opens filled with the "text" extra.
        EditText editText = (EditText) content(activity).getChildAt(0);
        assertEquals("old name", editText.getText().toString());

        editText.setText("new name");
        ((Button) content(activity).getChildAt(1)).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("new name", shadowOf(activity).getResultIntent().getStringExtra("text"));
    }

    @Test
    public void backHandsBackTheTextItStartedWith() {
        EditTextActivity activity = start("old name");
        ((EditText) content(activity).getChildAt(0)).setText("typed but dropped");

        // Back also reports RESULT_OK, so a caller cannot tell it from OK by the result code; only
        // the returned text differs.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("old name", shadowOf(activity).getResultIntent().getStringExtra("text"));
    }
}
