package data

import android.content.Context

/** The app-wide repository that ManagerModule keeps as one instance over the application context. */
class AppRepository(val context: Context)
