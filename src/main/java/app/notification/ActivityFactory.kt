package app.notification

/**
 * Names the activity that notifications open (AppActivity, bound in CoreModule); callers build
 * their intents from [activityClass].
 */
class ActivityFactory(val activityClass: Class<*>)
