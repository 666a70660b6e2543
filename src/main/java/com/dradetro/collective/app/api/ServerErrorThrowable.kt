/*
 * Throwable with no message or fields; it is identified only by its type.
 */
package com.dradetro.collective.app.api

class ServerErrorThrowable : Throwable()
