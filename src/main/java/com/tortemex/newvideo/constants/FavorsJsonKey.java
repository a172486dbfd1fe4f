/*
 * Declares no members, so it holds no keys and has no behavior.
 */
package com.tortemex.newvideo.constants;

public class FavorsJsonKey {
}
