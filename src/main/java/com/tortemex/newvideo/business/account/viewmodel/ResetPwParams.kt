/*
 * Holds the verified phone, area code and SMS code together.
 */
package com.tortemex.newvideo.business.account.viewmodel

data class ResetPwParams(val phone: String, val areaCode: String, val smsCode: String)
