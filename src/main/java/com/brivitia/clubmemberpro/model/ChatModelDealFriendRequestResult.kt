/*
 * Passes the string key map unchanged to chatRepository.dealFriendRequest; @JvmSuppressWildcards
 * keeps the Java signature as Map<String, String> without wildcards.
 */
package com.brivitia.clubmemberpro.model

suspend fun ChatModel.dealFriendRequestResult( keyMap:Map<String,@JvmSuppressWildcards String>)
= chatRepository.dealFriendRequest( keyMap)
