// Stand-in for Xiaomi push: the result of a command (register, set alias...). No push service sends
// one here; the app only logs it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}
