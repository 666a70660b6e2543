package com.dradetro.collective.app.di

import dagger.Module
import dagger.Provides

@Module
object BaseUrlModule {

    /**
     * This is an unqualified String binding, so any other unqualified String in the graph would
     * clash with it.
     */
    @Provides
    fun providesBaseUrl(): String = "https://backend.example"
}
