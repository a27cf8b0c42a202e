/*
 * Wraps NotificationsApi so that FcmTokenRequest reaches it through api.
 */
package app.notifications

import app.data.remote.BaseRemoteDataSource

class NotificationsRemoteSource(val api: NotificationsApi) : BaseRemoteDataSource()
