/*
 * Declares a user-info type that adds nothing to its Creator parent.
 */
package com.tortemex.newvideo.login.entity

import com.tortemex.newvideo.bean.topic.Creator

class FengUserInfo :Creator()
