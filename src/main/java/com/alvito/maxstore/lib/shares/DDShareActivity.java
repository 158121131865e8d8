/*
 * Subclasses the Umeng library's DingCallBack without adding or overriding any members.
 */
package com.alvito.maxstore.lib.shares;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
