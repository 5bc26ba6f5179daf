/*
 * Starts EmptyActivity with a product id and checks what happens when the payment comes back
 * unpaid. The activity stays open, sets no result Intent and leaves its handler null.
 */
package com.garroria.mysticheroes.onestore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ONE store payment activity against the stand-in store, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {

    @Test
    public void anUnpaidPaymentSetsNoResultAndKeepsTheActivityOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class);
        // EmptyActivity takes the product to pay for from the "ProductID" extra.
        intent.putExtra("ProductID", "0910012345");
        EmptyActivity activity = Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();
        // Runs the work the payment flow queued on the main looper, so the checks see its final
        // state.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        assertNull(activity.handler);
    }
}
