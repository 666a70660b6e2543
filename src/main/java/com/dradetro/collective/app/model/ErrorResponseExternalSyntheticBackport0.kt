package com.dradetro.collective.app.model
