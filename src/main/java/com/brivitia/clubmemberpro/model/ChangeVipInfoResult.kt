package com.brivitia.clubmemberpro.model

/**
 * keyMap is forwarded unchanged; no keys or values are checked here.
 */
suspend fun CommonModel.changeVipInfoResult(keyMap:Map<String, Any>) = commonRepository.changeSecuritySaleVipId(keyMap)
