// Stand-in for the Hyphenate chat SDK: error of a chat server call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
