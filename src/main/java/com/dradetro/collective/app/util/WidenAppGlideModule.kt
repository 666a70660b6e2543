package com.dradetro.collective.app.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * Glide fetches every URL through the app's OkHttpClient, so image requests (avatar, customer
 * logo, previews) carry the same auth headers as the API calls.
 */
@GlideModule
class WidenAppGlideModule : AppGlideModule() {

    /**
     * Glide creates this module itself, so the client is taken from the singleton component
     * through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface OkHttpInterface {
        fun getOkHttpClient(): OkHttpClient
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = EntryPointAccessors.fromApplication(context, OkHttpInterface::class.java)
            .getOkHttpClient()
        // replace, not append: otherwise an earlier loader for GlideUrl could still be picked.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }
}
