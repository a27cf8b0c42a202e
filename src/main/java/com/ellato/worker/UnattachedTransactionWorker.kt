/*
 * Runs a one-time background check for an unattached user and posts a notification when the check
 * reports one. The notification uses the app name as title and a fixed message. Scheduler enqueues
 * the worker one day after scheduling, only on a connected network, under a fixed tag.
 */
package com.ellato.worker

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ellato.R
import unattached.UnattachedChecker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import notification.NotificationManager
import notification.NotificationPayload
import java.util.concurrent.TimeUnit

class UnattachedTransactionWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {
    private val notificationManager: NotificationManager by inject()
    private val unattachedChecker: UnattachedChecker by inject()

    override suspend fun doWork(): Result {
        // Only a true result from check leads to a notification; either way the run ends in
        // success, so WorkManager never retries it.
        if (unattachedChecker.check()) {
            notificationManager.show(
                applicationContext,
                NotificationPayload(
                    title = applicationContext.getString(R.string.app_name),
                    message = applicationContext.getString(R.string.unattached_user_notification_msg),
                    kind = NotificationPayload.Kind.Default,
                    notificationId = 0,
                )
            )
        }
        return Result.success()
    }

    object Scheduler {
        fun schedule(application: Application) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // WorkManager runs this no earlier than one day after enqueueing and waits for a
            // connected network before starting.
            val work = OneTimeWorkRequest.Builder(UnattachedTransactionWorker::class.java)
                .addTag("UnattachedTransactionWorker")
                .setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.DAYS)
                .build()

            WorkManager.getInstance(application).apply {
                // Cancels any pending request with the same tag before enqueueing, so repeated
                // schedule calls restart the one-day delay rather than stacking runs.
                cancelAllWorkByTag("UnattachedTransactionWorker")
                enqueue(work)
            }
        }
    }
}
