package com.brivitia.clubmemberpro.utils.nfc.typealiases

/**
 * The sectors read from a Mifare Classic card.
 */
class MifareClassicReaderType(val sectors: List<GetSectorType>)

/**
 * The data of one block of a Mifare Classic sector.
 */
class GetBlockType(val sector: Int, val block: Int, val data: ByteArray)

/**
 * The data of every block of one Mifare Classic sector, in block order.
 */
class GetSectorType(val sector: Int, val blocks: List<ByteArray>)

/**
 * Why a card could not be read or written.
 */
enum class ErrorType {
    TAG_LOST,
    AUTHENTICATION_FAILED,
    IO_ERROR,
}
