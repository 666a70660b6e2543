package com.dradetro.collective.app.ui.search
