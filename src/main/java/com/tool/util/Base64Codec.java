/*
 * Converts between bytes and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+', '/' with
 * '=' padding. encode walks the input three bytes at a time and splits each 24-bit group into four
 * 6-bit indexes into encodeTable, then pads a final one- or two-byte remainder. decode first
 * compacts whitespace out of a char copy of the input. It then decodes every quadruple but the
 * last into a buffer of three bytes each, and handles the last quadruple on its own so that it may
 * end in '='. Both directions read the lookup tables filled by the static initializer, and decode
 * signals malformed input by returning null.
 */
package com.tool.util;

public final class Base64Codec {

    /**
     * Encodes a byte[] into Base64 format.
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) return null;

        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        // The bit counts size the output: each full 24 bits gives 4 chars, and any remainder gives
        // one more padded 4-char block. For example, 5 bytes are 40 bits, which is 1 triplet with
        // 16 bits left, so the array holds 8 chars.
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[];

        if (fewerThan24bits != 0) {
            //data not divisible by 24 bit
            encodedData = new char[(numberTriplets + 1) * 4];
        } else {
            // data divisible by 24 bit
            encodedData = new char[numberTriplets * 4];
        }

        // k keeps the low 2 bits of the first byte and l the low 4 bits of the second byte,
        // because those bits belong to the next 6-bit output char.
        byte k = 0, l = 0, b1, b2, b3, val3;

        int encodedIndex = 0;
        int dataIndex = 0;

        // first data are stored in encodedData
        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Java bytes are signed and >> copies the sign bit, so for a negative byte the XOR
            // clears the copied ones and leaves a value in 0..63. For example, 0xFF is -1, -1 >> 2
            // is still -1, and ^0xc0 leaves 0x3F = 63. The next two lines do the same for 4- and
            // 6-bit shifts with 0xf0 and 0xfc.
            b1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            b2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            val3 = (b3 & -128) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            // Trace for "Man" (77, 97, 110): 77>>2=19 gives 'T'; 97>>4=6 plus (77&3)<<4=16 gives
            // 22, 'W'; (97&15)<<2=4 plus 110>>6=1 gives 5, 'F'; 110&63=46 gives 'u'. The result is
            // "TWFu".
            encodedData[encodedIndex++] = encodeTable[b1];
            encodedData[encodedIndex++] = encodeTable[b2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[(l << 2) | val3];
            encodedData[encodedIndex++] = encodeTable[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);

            b1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = encodeTable[b1];
            encodedData[encodedIndex++] = encodeTable[k << 4];
            encodedData[encodedIndex++] = paddingChar;
            encodedData[encodedIndex++] = paddingChar;
        } else if (fewerThan24bits == 16) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            b1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            b2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = encodeTable[b1];
            encodedData[encodedIndex++] = encodeTable[b2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[l << 2];
            encodedData[encodedIndex++] = paddingChar;
        }

        return new String(encodedData);
    }

    /**
     * Decodes a String containing
     * characters in the Base64 alphabet.
     */
    public static byte[] decode(String b64String) {
        if (b64String == null) return null;

        // toCharArray returns a new array, so the in-place compaction by stripWhitespace never
        // touches the caller's string.
        char[] base64Data = b64String.toCharArray();
        // remove white spaces
        int len = stripWhitespace(base64Data);

        // The length counted after whitespace removal must be a multiple of 4. For example, "TQ="
        // has length 3 and yields null.
        if (len % 4 != 0) {
            return null;
            //should be divisible by four
        }

        int numberQuadruple = (len / 4);

        if (numberQuadruple == 0) return new byte[0];

        byte b1, b2, b3, b4;
        char d1, d2, d3, d4;

        int i, dataIndex, cDataIndex;
        // The buffer assumes three bytes per quadruple; the padded endings below copy into shorter
        // arrays.
        int size = numberQuadruple * 3;
        byte[] decodedData = new byte[size];

        dataIndex = 0;
        cDataIndex = 0;

        // The loop stops before the last quadruple. Afterwards i is numberQuadruple - 1 and
        // cDataIndex is i*3, and the padded branches use both to size and fill their result.
        for (i = 0; i < numberQuadruple - 1; i++) {
            // '=' has no decodeTable entry, so padding inside any earlier quadruple makes decode
            // return null.
            if (!isBase64Char((d1 = base64Data[dataIndex++])) ||
                    !isBase64Char((d2 = base64Data[dataIndex++])) ||
                    !isBase64Char((d3 = base64Data[dataIndex++])) ||
                    !isBase64Char((d4 = base64Data[dataIndex++]))) {
                return null; //illegal character
            }

            b1 = decodeTable[d1];
            b2 = decodeTable[d2];
            b3 = decodeTable[d3];
            b4 = decodeTable[d4];

            // Each b value is in 0..63. The first byte takes the 6 bits of b1 and the top 2 bits
            // of b2, the second takes the low 4 bits of b2 and the top 4 of b3, and the third
            // takes the low 2 bits of b3 and all of b4. The byte cast drops anything above 8 bits.
            decodedData[cDataIndex++] = (byte) (b1 << 2 | b2 >> 4);
            // take last 4 bits of b2
            decodedData[cDataIndex++] =
                    (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            // take last 2 bits of b3
            decodedData[cDataIndex++] = (byte) (b3 << 6 | b4);
        }

        //  this is for the last four bytes, and can contain ='s
        if (!isBase64Char(d1 = base64Data[dataIndex++]) ||
                !isBase64Char(d2 = base64Data[dataIndex++])) {
            return null;
        }

        b1 = decodeTable[d1];
        b2 = decodeTable[d2];

        d3 = base64Data[dataIndex++];
        d4 = base64Data[dataIndex++];

        // If either of the last two chars is outside the alphabet, only the patterns "xx==" and
        // "xxx=" are accepted; every other mix returns null.
        if (!isBase64Char(d3) || !isBase64Char(d4)) {
            // Check if they are PAD characters
            if (isPaddingChar(d3) && isPaddingChar(d4)) {            //Two PAD
                if ((b2 & 0xf) != 0) {                               //last 4 bits should be zero
                    return null;
                }
                // Trace for "TQ==": b1=19 and b2=16, and 16&0xf=0 passes the check. The single
                // byte is 19<<2 | 16>>4 = 76|1 = 77 ('M'), in an array of i*3+1 bytes.
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[cDataIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (!isPaddingChar(d3) && isPaddingChar(d4)) {    //One PAD
                // With one pad the third char must decode; the result holds i*3+2 bytes, and b3's
                // top 4 bits finish the second byte.
                b3 = decodeTable[d3];
                //last 2 bits should be zero
                if ((b3 & 0x3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[cDataIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[cDataIndex] = (byte) (((b2 & 0xf) << 4) |
                        ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                // an error like "XYZ=" or "AB=E"
                return null;
            }
        } else {
        // No PAD e.g 3cQl
        b3 = decodeTable[d3];
		b4 = decodeTable[d4];

        decodedData[cDataIndex++] = (byte) (b1 << 2 | b2 >> 4);
        decodedData[cDataIndex++] =
                (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
        decodedData[cDataIndex++] = (byte) (b3 << 6 | b4);

        return decodedData;
    }
}

    /*
     * BASE64 encoding table.
     * <p>
     * Array positions hold characters of the alphabet.
     */
    private static final int alphabetSize = 64;
    /**
     * encodeTable maps a 6-bit value to its char. It is allocated at this declaration, which comes
     * before the static block that fills it.
     */
    private static char[] encodeTable = new char[alphabetSize];

    //set of padding char, string-safe
    private static char paddingChar = '=';

    /**
     * decodeTable is indexed by char code below 128 and holds the 6-bit value of each alphabet
     * char, or -1 for any other char.
     */
    private static byte[] decodeTable;

    static {
        //InitDecodeTable + InitEncodeTable

        int i, k, nUpper = (int) 'Z', nLower = (int) 'z', n0 = (int) '9';

        final int nDecode_tableSize = 128;
        // The 128 entries cover ASCII; isBase64Char checks this bound before indexing, so wider
        // chars are rejected without a lookup.
        decodeTable = new byte[nDecode_tableSize];

        // Var used to decode base64 encoded string, set to -1 if NOT base64 char
        final byte kIntNotBase64Char = (byte) -1;

        // initialize to invalid base64 value,
        // speed up check for non-valid char
        for (i = 0; i < nDecode_tableSize; i++) {
            decodeTable[i] = kIntNotBase64Char;
        }

        //init decode table
        for (i = nUpper; i >= 'A'; i--) {
            // Letters and digits map by offset: for example 'C' gives 2, 'c' gives 28 and '5'
            // gives 57.
            decodeTable[i] = (byte) (i - 'A');
        }
        for (i = nLower; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (i = n0; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        // '+' and '/' complete values 62 and 63. '=' stays -1, so padding is recognised only
        // through isPaddingChar.
        decodeTable['+'] = (byte) 62;
        decodeTable['/'] = (byte) 63;

        //init encode table
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }

        for (i = 26, k = 0; i <= 51; i++, k++) {
            encodeTable[i] = (char) ('a' + k);
        }

        for (i = 52, k = 0; i <= 61; i++, k++) {
            encodeTable[i] = (char) ('0' + k);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /*
     * Three char, 3 * 8 = 4 * 6 = 24
     */
    private final static int byteBits = 8;
    private final static int bitsPerGroup = 24;
    private final static int nibbleSize = 4;
    private final static int nibbleBits = 16;
    /**
     * asciiLimit is the decodeTable size that isBase64Char checks against.
     */
    private final static int asciiLimit = 128;
    private final static int signBit = -128;

    private static boolean isWhitespace(char ch) {
        return ((ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t'));
    }

    private static boolean isPaddingChar(char ch) {
        return (ch == paddingChar);
    }

    private static boolean isBase64Char(char ch) {
        // The && short-circuits, so decodeTable is read only for chars below 128.
        return (ch < asciiLimit) && decodeTable[ch] != -1;
    }

    /*
     * remove white space from encodedData in base64 format
     */
    private static int stripWhitespace(char[] data) {
        // Non-whitespace chars are shifted left over the whitespace and their count is returned.
        // Chars past that count keep old values, and decode ignores them. For example, "TW\nFu"
        // becomes "TWFu" with count 4, and a null array gives 0.
        int pos, index = 0;

        if (data != null) {
            for (pos = 0; pos < data.length; pos++) {
                if (!isWhitespace(data[pos])) {
                    data[index++] = data[pos];
                }
            }
        }
        return index;
    }
}
