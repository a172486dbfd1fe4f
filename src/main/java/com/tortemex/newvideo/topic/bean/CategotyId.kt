/*
 * Declares an empty class with no members, state or behavior.
 */
package com.tortemex.newvideo.topic.bean

class CategotyId
