package com.brivitia.clubmemberpro.utils.network

import android.content.Context
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * Builds the one AppHttpService of the app. The server is the system property api.base.url when
 * it is set (e.g. http://127.0.0.1:PORT/clume/), else Constants.COMMON_URL. Each request carries
 * the saved login token in the Authorization header; CustomLoggingInterceptor turns an
 * expired-login answer into the logout event.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    const val BASE_URL_PROPERTY = "api.base.url"

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: Constants.COMMON_URL

    @Provides
    @Singleton
    fun provideOkHttpClient(@ApplicationContext context: Context): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = SharedPreferenceUtils.getString(context, "token")
            val request = chain.request().newBuilder()
            if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }
        .addInterceptor(CustomLoggingInterceptor())
        .build()

    @Provides
    @Singleton
    fun provideAppHttpService(client: OkHttpClient): AppHttpService = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .build()
        .create(AppHttpService::class.java)
}
