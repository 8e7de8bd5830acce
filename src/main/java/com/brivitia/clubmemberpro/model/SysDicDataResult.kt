/*
 * Passes dicType unchanged to the repository's getSysDictData call and returns its result.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.sysDicDataResult(dicType:String) = commonRepository.getSysDictData(dicType)
