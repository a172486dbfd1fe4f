/*
 * Subclasses UMTwitterReceiver unchanged, giving it a class name in this package.
 */
package com.twitter;

import com.umeng.socialize.handler.UMTwitterReceiver;

public class TwitterShareReceiver extends UMTwitterReceiver {
}
