/*
 * Names three one-argument callback types, taking GetBlockType, GetSectorType or ErrorType, each
 * returning Unit.
 */
package com.brivitia.clubmemberpro.utils.nfc.typealiases

typealias GetBlockTypeAlias = (getBlockType: GetBlockType) -> Unit

typealias GetSectorTypeAlias = (getSectorType: GetSectorType) -> Unit

typealias ErrorTypeAlias = (errorType: ErrorType) -> Unit
