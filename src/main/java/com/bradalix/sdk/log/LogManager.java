/*
 * Records crashes by installing itself as the process-wide default uncaught-exception handler and
 * then passing each crash on to the handler it replaced. getInstance gives the one shared
 * instance. init must run before any crash so that the log directory is set and the earlier
 * handler is captured.
 */
package com.bradalix.sdk.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Keeps a crash log: the stack trace of an uncaught exception is written to crash_<millis>.log in
 * the log directory, then the exception goes on to the handler that was there before.
 */
public class LogManager implements Thread.UncaughtExceptionHandler {
    private static LogManager instance;
    private String logDir;
    private Thread.UncaughtExceptionHandler previous;

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    public void init(Context context, String dir) {
        logDir = dir;
        // The earlier handler is saved before being replaced, so a crash still reaches it after
        // the file is written.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        File dir = new File(logDir);
        // The return value is ignored; if the directory cannot be made, FileWriter throws an
        // IOException that is swallowed, and the chain below still runs.
        dir.mkdirs();
        // The millisecond timestamp gives each crash its own file name.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")))) {
            e.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        // With no earlier handler, the exception ends here once it is written.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
