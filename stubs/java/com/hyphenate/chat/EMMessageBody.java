// Stand-in for the Hyphenate chat SDK: base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
