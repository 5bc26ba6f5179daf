/*
 * Checks IabHelper.verifyPurchase with a fresh 1024-bit RSA key pair. Purchase JSON signed with
 * SHA1withRSA by the private key must verify against the Base64 public key. Altered data, a key
 * string that is not a valid key, and an empty signature must each be rejected. Robolectric
 * supplies android.util.Base64 on the JVM.
 */
package gameservices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/** A purchase counts only with a signature that verifies for the app's public key. */
@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

    @Test
    public void purchaseDataIsAcceptedOnlyWithAValidSignatureForTheKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Base64.DEFAULT wraps its output in lines, so verifyPurchase must accept wrapped Base64
        // for both the key and the signature.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String data = "{\"productId\":\"gem_100\",\"purchaseToken\":\"token-1\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        // Signs the UTF-8 bytes, so the first assertion passes only if verifyPurchase checks that
        // same encoding of the data string.
        signer.update(data.getBytes("UTF-8"));
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);

        assertTrue(IabHelper.verifyPurchase(publicKey, data, signature));
        // Changing the product ID changes the signed bytes, so the original signature no longer
        // matches.
        assertFalse(IabHelper.verifyPurchase(publicKey, data.replace("gem_100", "gem_999"), signature));
        assertFalse(IabHelper.verifyPurchase("YOUR_BILLING_PUBLIC_KEY", data, signature));
        assertFalse(IabHelper.verifyPurchase(publicKey, data, ""));
    }
}
