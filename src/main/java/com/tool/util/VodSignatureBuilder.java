/*
 * Builds a signature from public fields that must all be set before build; build URL-encodes
 * secretId, derives the expiry as timestamp plus validSeconds, signs the query string with the key
 * and Base64-encodes the result.
 */
package com.tool.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 点播上传签名：明文为 secretId、当前时间、过期时间和随机数的查询串，签名为
 * Base64(HmacSHA1(secretKey, 明文) 后接明文)。
 */
public class VodSignatureBuilder {

    public String secretId;
    public String secretKey;
    /** 当前时间，秒 */
    public long timestamp;
    public int random;
    /** 有效期，秒 */
    public int validSeconds;

    public String build() throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        // timestamp 1000 with validSeconds 3600 gives expireTime=4600.
        String plain = "secretId=" + java.net.URLEncoder.encode(secretId, "UTF-8")
                + "&currentTimeStamp=" + timestamp
                + "&expireTime=" + (timestamp + validSeconds)
                + "&random=" + random;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
        byte[] hmac = mac.doFinal(plain.getBytes("UTF-8"));
        byte[] plainBytes = plain.getBytes("UTF-8");
        // The 20-byte HMAC-SHA1 comes first, followed directly by the plain bytes.
        byte[] all = new byte[hmac.length + plainBytes.length];
        System.arraycopy(hmac, 0, all, 0, hmac.length);
        System.arraycopy(plainBytes, 0, all, hmac.length, plainBytes.length);
        // NO_WRAP keeps the result on one line with no line breaks.
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }
}
