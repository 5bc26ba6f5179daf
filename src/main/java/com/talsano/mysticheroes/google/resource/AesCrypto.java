/*
 * Wraps javax.crypto AES in CBC mode with PKCS5 padding: encrypt turns a UTF-8 string into
 * ciphertext bytes, decrypt turns such bytes back into a string, and decryptTestData decrypts the
 * bytes of a bundled JSON file and logs the plaintext. Every method derives the key from a
 * string's UTF-8 bytes, requires exactly 16 of them (AES-128), and builds its IV the same way, so
 * output of encrypt decrypts with decrypt under the same key.
 */
package com.talsano.mysticheroes.google.resource;

import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto
{
    public static byte[] decryptTestData( String opKey, String str ) throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // test ChtData decryption
        byte[] in = FileUtils.resolveFile( "chtData/test/ChtData.json" ).readString( ).getBytes( );
        String key = "YOUR_16BYTE_KEY_";

        byte[] keyBytes = key.getBytes( Charset.forName( "UTF-8" ) );
        // check length (must be 16 bytes)
        if (keyBytes.length != 16) { throw new IllegalArgumentException( "Invalid key size." ); }
        SecretKeySpec sks = new SecretKeySpec( keyBytes, "AES" );
        Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
        // Decryption needs the same key and IV as encryption; with a different key, padding
        // removal usually fails and doFinal throws BadPaddingException.
        cipher.init( Cipher.DECRYPT_MODE, sks, new IvParameterSpec( new byte[16] ) );
        byte[] rtn = cipher.doFinal( in );
        Logger.log( ">>>=== rtn="+new String( rtn, Charset.forName( "UTF-8" ) ) );
        return rtn;
    }

    public static byte[] encrypt( String opKey, String str ) throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Length is counted in encoded bytes, not characters: a 16-letter ASCII key passes, while
        // a 16-character key containing any non-ASCII character encodes to more than 16 bytes and
        // is rejected with IllegalArgumentException.
        byte[] keyBytes = opKey.getBytes( Charset.forName( "UTF-8" ) );
        // check length (must be 16 bytes)
        if (keyBytes.length != 16) { throw new IllegalArgumentException( "Invalid key size." ); }
        SecretKeySpec sks = new SecretKeySpec( keyBytes, "AES" );
        Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
        cipher.init( Cipher.ENCRYPT_MODE, sks, new IvParameterSpec( new byte[16] ) );
        // PKCS5 padding always adds 1 to 16 bytes, so the output is the next multiple of 16 above
        // the input length: a 20-byte string yields 32 bytes, and a 16-byte string also yields 32.
        byte[] rtn = cipher.doFinal( str.getBytes( Charset.forName( "UTF-8" )) );
        return rtn;
    }

    public static String decrypt( String opKey, byte[] in ) throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte[] keyBytes = opKey.getBytes( Charset.forName( "UTF-8" ) );
        // check length (must be 16 bytes)
        if (keyBytes.length != 16) { throw new IllegalArgumentException( "Invalid key size." ); }
        SecretKeySpec sks = new SecretKeySpec( keyBytes, "AES" );
        Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
        cipher.init( Cipher.DECRYPT_MODE, sks, new IvParameterSpec( new byte[16] ) );
        // in must be a whole number of 16-byte blocks or doFinal throws IllegalBlockSizeException;
        // a wrong key or altered data usually fails padding removal with BadPaddingException.
        byte[] rtn = cipher.doFinal( in );
        return new String( rtn, Charset.forName( "UTF-8" ) );
    }
}
