package com.brivitia.clubmemberpro.utils.nfc

/**
 * Whether the device has NFC, and whether it is switched on.
 */
enum class NFCEnums {
    NOT_SUPPORTED,
    SUPPORTED_DISABLED,
    SUPPORTED_ENABLED,
}
