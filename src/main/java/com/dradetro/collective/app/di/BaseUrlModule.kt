package com.dradetro.collective.app.di

import dagger.Module
import dagger.Provides

@Module
object BaseUrlModule {

    /**
     * This is an unqualified String binding, so any other unqualified String in the graph would
     * clash with it. The system property app.baseUrl points the app at another server.
     */
    @Provides
    fun providesBaseUrl(): String = System.getProperty("app.baseUrl", "https://backend.example")
}
