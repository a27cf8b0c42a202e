package app.measurement;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class LogRunnable implements Runnable {
    public final d2_2 logger;

    public final int level;

    public final String message;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public LogRunnable(d2_2 logger, int level, String message, Object arg1, Object arg2, Object arg3) {
        super();
        this.logger = logger;
        this.level = level;
        this.message = message;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        q2_2 persistedConfig = ((h3_2) this.logger.a).t();
        if (!persistedConfig.o()) {
            Log.println(6, this.logger.x(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        if (this.logger.r == '\u0000') {
            g_2 config = ((h3_2) this.logger.a).v;
            // Lazily determine whether this is the app's main process.
            if (config.s == null) {
                synchronized (config) {
                    if (config.s == null) {
                        ApplicationInfo applicationInfo = ((h3_2) config.a).a.getApplicationInfo();
                        String currentProcess = d1.f.a();
                        if (applicationInfo != null) {
                            String processName = applicationInfo.processName;
                            config.s = processName != null && processName.equals(currentProcess);
                        }
                        if (config.s == null) {
                            config.s = Boolean.TRUE;
                            ((h3_2) config.a).d().u.a("My process not in the list of running processes");
                        }
                    }
                }
            }
            if (config.s) {
                this.logger.r = 'C';
            } else {
                this.logger.r = 'c';
            }
        }
        if (this.logger.s < 0) {
            ((h3_2) this.logger.a).v.r();
            this.logger.s = 64000;
        }
        char levelChar = "01VDIWEA?".charAt(this.level);
        char processChar = this.logger.r;
        long counter = this.logger.s;
        String formatted = d2_2.v(true, this.message, this.arg1, this.arg2, this.arg3);
        StringBuilder builder = new StringBuilder("2");
        builder.append(levelChar);
        builder.append(processChar);
        builder.append(counter);
        String line = androidx.concurrent.futures.a_2.a(builder, ":", formatted);
        if (line.length() > 1024) {
            line = this.message.substring(0, Math.min(1024, this.message.length()));
        }
        o2_2 monitor = persistedConfig.s;
        if (monitor != null) {
            monitor.e.i();
            if (monitor.e.p().getLong(monitor.a, 0L) == 0L) {
                monitor.a();
            }
            if (line == null) {
                line = "";
            }
            long count = monitor.e.p().getLong(monitor.b, 0L);
            if (count <= 0L) {
                SharedPreferences.Editor editor = monitor.e.p().edit();
                editor.putString(monitor.c, line);
                editor.putLong(monitor.b, 1L);
                editor.apply();
            } else {
                // Reservoir sampling: keep the new line with probability 1 / (count + 1).
                long random = ((h3_2) monitor.e.a).A().u().nextLong() & Long.MAX_VALUE;
                long newCount = count + 1L;
                SharedPreferences.Editor editor = monitor.e.p().edit();
                if (random < Long.MAX_VALUE / newCount) {
                    editor.putString(monitor.c, line);
                }
                editor.putLong(monitor.b, newCount);
                editor.apply();
            }
        }
    }
}
