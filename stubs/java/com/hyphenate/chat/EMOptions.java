// Stand-in for the Hyphenate chat SDK: client options. The app keeps every default, so none are held here.
package com.hyphenate.chat;

public class EMOptions {
}
