package com.ibm.sysmgt.lib.comm.rmcp;

import com.ibm.util.debug.ASMLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Implements HMAC technique as defined in RFC 2104
 * HMAC - Keyed-Hashing for Message Authentication
 * 
 */
public class HMAC {
    //
    // NOTE: Only Key algorithms <= the block size (64 bytes for MD5 and SHA) are currently supported.
    // If necessary, the code can be altered to support Key Length > Block Size as defined by RFC 2104.
    //
    protected static final byte IPAD = 0x36;
    protected static final byte OPAD = 0x5C;
    protected static final int KEY_BLOCK_SIZE = 64;
    //
    public static final int DIGEST_LENGTH_MD5 = 16;
    public static final int DIGEST_LENGTH_SHA = 20;
    public static final String HASH_ALG_MD5 = "MD5";
    public static final String HASH_ALG_SHA = "SHA";
    //
    static protected final String logPrefix = "LIB - ASF.UTIL -- HMAC";

    public static byte [] getHMAC_SHA1(byte [] text, int textOff, int textLen, byte [] key){
        return getHMAC(text, textOff, textLen, key, HASH_ALG_SHA);
    }

    public static byte [] getHMAC_MD5(byte [] text, int textOff, int textLen, byte [] key){
        return getHMAC(text, textOff, textLen, key, HASH_ALG_MD5);
    }

    public static byte [] getHMAC_SHA1(byte [] text, byte [] key){
        return getHMAC(text, 0, text.length, key, HASH_ALG_SHA);
    }

    public static byte [] getHMAC_MD5(byte [] text, byte [] key){
        return getHMAC(text, 0, text.length, key, HASH_ALG_MD5);
    }


    public static byte [] getHMAC(byte [] text, int textOff, int textLen, byte [] key, String hashAlg){
        byte [] digest;

        try{
            // Keys longer than one 64-byte block are rejected with null rather than hashed down
            // first.
            if (key.length > KEY_BLOCK_SIZE) {
                // This code can be altered to support this option
                //
                ASMLog.error.println(logPrefix+".getHMAC() HMAC Key Sizes Over "+KEY_BLOCK_SIZE+" Bytes Not Supported!");
                return null;
            }
            byte [] k_ipad = new byte[KEY_BLOCK_SIZE];
            byte [] k_opad = new byte[KEY_BLOCK_SIZE];

            //
            // Step 1: The key is copied into bottom of ipad and opad.
            // 
            System.arraycopy(key, 0, k_ipad, 0, key.length);
            System.arraycopy(key, 0, k_opad, 0, key.length);
            // Step 2: XOR of key with ipad and opad constants
            for (int i = 0; i < KEY_BLOCK_SIZE; i++){
                k_ipad[i] ^= IPAD;
                k_opad[i] ^= OPAD;
            }
            //
            // Step 3: start with the inner pad and append the data
            // Step 4: hash the user data and k_ipad
            //
            MessageDigest hash = MessageDigest.getInstance(hashAlg);
            hash.update(k_ipad);
            hash.update(text, textOff, textLen);
            // The inner digest is the message that the outer hash authenticates.
            digest = hash.digest();
            //
            // Step 5: remake the hash object so it will be
            // ready for another cycle - same as creating a new
            //
            hash = MessageDigest.getInstance(hashAlg);
            // Step 6: start with the outer pad and append the digest
            // Step 7: hash the opad and the digest.
            //
            hash.update(k_opad);
            hash.update(digest);
            digest = hash.digest();
            return digest;
        }catch(NoSuchAlgorithmException e){
            ASMLog.error.println(logPrefix+".getHMAC() caught "+e);
        }
        return null;
    }

    public static boolean isSameDigest(byte [] digesta, byte [] digestb){
        // Compares the whole arrays instead of stopping at the first differing byte.
        return MessageDigest.isEqual(digesta, digestb);
    }

    //
    // Generate a Pseudo-random number of the specified length
    //
    public static byte [] generateRandom(int msgLength){
        //
        // Use the SHA1PRNG Secure Random generator to generate the Random Number
        //
        try{
            // Returns null if the SHA1PRNG provider is absent, so callers must check for null.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            byte[]  ranBlk = new byte [msgLength];
            random.nextBytes(ranBlk);
            return ranBlk;
        }catch(NoSuchAlgorithmException e){
            ASMLog.error.println(logPrefix+".generateRandom() caught "+e);
        }
        return null;

    }
}
