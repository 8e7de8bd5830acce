// Stand-in for ManageStartActivity's Result (com.itxca.msa): result code and data of a started activity.
package com.itxca.msa

import android.content.Intent

data class Result(val resultCode: Int, val data: Intent?)
