// Stand-in for Tencent XG push: a pass-through message; the app reads nothing from it.
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
