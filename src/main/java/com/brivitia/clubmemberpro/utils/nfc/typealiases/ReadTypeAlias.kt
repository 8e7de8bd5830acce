/*
 * Names a callback type that takes one MifareClassicReaderType and returns nothing.
 */
package com.brivitia.clubmemberpro.utils.nfc.typealiases

typealias OnMifareClassicReaderTypeAlias = (mifareClassicReaderType: MifareClassicReaderType) -> Unit
