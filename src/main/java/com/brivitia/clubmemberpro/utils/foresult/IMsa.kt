/*
 * Creates a new ManageStartActivity instance on every call; nothing is cached or shared.
 */
package com.brivitia.clubmemberpro.utils.foresult

import com.itxca.msa.ManageStartActivity

fun msa(): ManageStartActivity {
    return ManageStartActivity()
}
