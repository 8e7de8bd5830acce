/*
 * Passes phone, password, login_type and user_type, in that order, to the repository's loginApp.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.loginResult(phone:String,password:String,login_type:String,user_type:String) = commonRepository.loginApp(phone,password,login_type,user_type)
