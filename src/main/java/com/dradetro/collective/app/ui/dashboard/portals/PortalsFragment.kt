package com.dradetro.collective.app.ui.dashboard.portals

import com.dradetro.collective.app.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Represents the user's portals list.
 */
@AndroidEntryPoint
class PortalsFragment : Hilt_PortalsFragment(R.layout.fragment_portals)
