/*
 * Package-private static strings that give the names of a base method channel and a base event
 * channel.
 */
package com.elnonor.flutter;

class FsChannelConst {
    static String FSBaseMethodChannel = "FSBaseMethodChannel";
    static String  FSBaseEventChannel = "FSBaseEventChannel";
}
