/*
 * Passes the given key map unchanged to the repository's changeSecuritySaleVipId call.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.changeVipInfoResult(keyMap:Map<String, String>) = commonRepository.changeSecuritySaleVipId(keyMap)
