package unnamed

import android.content.Context

/** The program that draws the full-screen background picture. */
class BackgroundDrawer(context: Context) : BackgroundRenderer(context)
