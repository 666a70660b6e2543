/*
 * Builds the app's networking graph for Dagger: one OkHttp client with interceptors and timeouts,
 * one Moshi instance that knows the app's date and enum types, and one Retrofit built from both.
 * Every API service interface is then created from that Retrofit. A service call passes through
 * Retrofit's call adapter and Moshi converter into the OkHttp client, whose interceptors handle
 * each request in the order they were added. Every provider here is a singleton, so all services
 * share one client, one connection pool and one Moshi. The base URL comes from an unqualified
 * String binding, such as the one in BaseUrlModule.
 */
package com.dradetro.collective.app.di

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.dradetro.collective.app.BuildConfig
import com.dradetro.collective.app.api.AssetsService
import com.dradetro.collective.app.api.AuthService
import com.dradetro.collective.app.api.CategoriesService
import com.dradetro.collective.app.api.CollectionsService
import com.dradetro.collective.app.api.CustomerService
import com.dradetro.collective.app.api.DashboardService
import com.dradetro.collective.app.api.ErrorLoggingInterceptor
import com.dradetro.collective.app.api.HeadersInterceptor
import com.dradetro.collective.app.api.UnauthorizedInterceptor
import com.dradetro.collective.app.api.UserService
import com.dradetro.collective.app.model.CollectionType
import com.dradetro.collective.app.model.DownloadFormat
import com.dradetro.collective.app.model.FacetType
import com.dradetro.collective.app.model.FileType
import com.dradetro.collective.app.util.StrictModeViolationWorkaroundSocketFactory
import com.dradetro.collective.app.util.moshi.ZonedDateTimeAdapter
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
object AppModule {

    /**
     * GlobalScope is tied to no lifecycle, so work launched in the injected scope runs until it
     * completes or its own Job is cancelled.
     */
    @Singleton
    @Provides
    fun providesCoroutineScope(): CoroutineScope = GlobalScope

    /**
     * Dispatchers.Default is the shared pool for CPU-bound work, and every consumer of this
     * binding gets that same pool.
     */
    @Singleton
    @Provides
    fun providesCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * The level is read from BuildConfig, so how much of each request and response is logged is
     * fixed when the app is built.
     */
    @Singleton
    @Provides
    fun providesLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor()
            .also { it.level = BuildConfig.HTTP_LOG_LEVEL }

    /**
     * Application interceptors run in the order they are added, and responses pass back through
     * them in reverse. Headers are attached first, so the unauthorized, error-logging and logging
     * interceptors all see requests that already carry them. Logging comes last, so it prints each
     * request as the earlier interceptors left it. Both timeouts are 30 seconds, and a connect or
     * read that stalls longer fails the call.
     */
    @Singleton
    @Provides
    fun providesOkHttpClient(
        headersInterceptor: HeadersInterceptor,
        unauthorizedInterceptor: UnauthorizedInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        errorLoggingInterceptor: ErrorLoggingInterceptor,
        socketFactory: StrictModeViolationWorkaroundSocketFactory
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(headersInterceptor)
        .addInterceptor(unauthorizedInterceptor)
        .addInterceptor(errorLoggingInterceptor)
        .addInterceptor(loggingInterceptor)
        .socketFactory(socketFactory)
        .build()

    /**
     * Each enum adapter maps a JSON string that matches no constant to UNKNOWN instead of
     * throwing, so one new server value does not fail the whole response. For example, an
     * unrecognised file_type parses as FileType.UNKNOWN. ZonedDateTimeAdapter is registered so
     * that date fields such as Asset.addedDate can be read.
     */
    @Singleton
    @Provides
    fun providesMoshi(): Moshi =
        Moshi.Builder()
            .add(ZonedDateTimeAdapter())
            .add(
                FileType::class.java,
                EnumJsonAdapter.create(FileType::class.java)
                    .withUnknownFallback(FileType.UNKNOWN)
            )
            .add(
                FacetType::class.java,
                EnumJsonAdapter.create(FacetType::class.java)
                    .withUnknownFallback(FacetType.UNKNOWN)
            )
            .add(
                CollectionType::class.java,
                EnumJsonAdapter.create(CollectionType::class.java)
                    .withUnknownFallback(CollectionType.UNKNOWN)
            )
            .add(
                DownloadFormat.Key::class.java,
                EnumJsonAdapter.create(DownloadFormat.Key::class.java)
                    .withUnknownFallback(DownloadFormat.Key.UNKNOWN)
            )
            .build()


    /**
     * Wraps the shared Moshi, so request and response bodies use the same adapters as the rest of
     * the app.
     */
    @Singleton
    @Provides
    fun providesMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory =
        MoshiConverterFactory.create(moshi)

    /**
     * Retrofit.baseUrl rejects a URL whose path does not end in a slash, so the injected String
     * must end in one or this provider fails. NetworkResponseAdapterFactory lets service methods
     * return NetworkResponse, which reports success, server errors and network errors as values.
     */
    @Singleton
    @Provides
    fun providesRetrofit(
        baseUrl: String,
        client: OkHttpClient,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(moshiConverterFactory)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .build()

    /**
     * Each service is a Retrofit proxy created once from the shared instance, and the providers
     * below follow the same pattern.
     */
    @Singleton
    @Provides
    fun providesAuthService(retrofit: Retrofit): AuthService =
        retrofit.create(AuthService::class.java)

    @Singleton
    @Provides
    fun providesUserService(retrofit: Retrofit): UserService =
        retrofit.create(UserService::class.java)

    @Singleton
    @Provides
    fun providesAssetsService(retrofit: Retrofit): AssetsService =
        retrofit.create(AssetsService::class.java)

    @Singleton
    @Provides
    fun providesCategoriesService(retrofit: Retrofit): CategoriesService =
        retrofit.create(CategoriesService::class.java)

    @Singleton
    @Provides
    fun providesCollectionsService(retrofit: Retrofit): CollectionsService =
        retrofit.create(CollectionsService::class.java)

    @Singleton
    @Provides
    fun providesDashboardService(retrofit: Retrofit): DashboardService =
        retrofit.create(DashboardService::class.java)

    @Singleton
    @Provides
    fun providesCustomerService(retrofit: Retrofit): CustomerService =
        retrofit.create(CustomerService::class.java)
}
