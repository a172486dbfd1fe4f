/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.tortemex.newvideo.event

class PlayListModifyEvent
