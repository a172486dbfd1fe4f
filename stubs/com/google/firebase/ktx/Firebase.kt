/*
 * Stand-in for Firebase common KTX (com.google.firebase:firebase-common-ktx, not served here): the
 * Firebase object that Firebase extension properties hang on.
 */
package com.google.firebase.ktx

object Firebase
