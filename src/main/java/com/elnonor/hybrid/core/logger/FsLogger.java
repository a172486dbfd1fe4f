/*
 * Wraps a log4j Logger named after the given class. Every level method forwards to log, which
 * looks up the Logger method of that name by reflection and invokes it with the message and an
 * optional Throwable.
 */
package com.elnonor.hybrid.core.logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class FsLogger {

    Logger logger;

    public FsLogger() {
        // Without a class, the logger is named after FsLogger itself.
        this(FsLogger.class);
    }

    public FsLogger(Class clazz) {
        logger = Logger.getLogger(clazz);
    }

    private void log(String funcName, String message, Throwable t){
        Method method = null;
        try {
            // Looks up the (Object, Throwable) overload so one path serves both variants; a null
            // Throwable logs the message alone.
            method = logger.getClass().getMethod(funcName, Object.class, Throwable.class);
            method.invoke(logger, message, t);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
    public void debug(String message) {
        log("debug", message, null);
    }

    public void debug(String message, Throwable t) {
        log("debug", message, t);
    }

    public void info(String message) {
        log("info", message, null);
    }

    public void info(String message, Throwable t) {
        log("info", message, t);
    }

    public void warn(String message) {
        log("warn", message, null);
    }

    public void warn(String message, Throwable t) {
        log("warn", message, t);
    }

    public void error(String message) {
        log("error", message, null);
    }

    public void error(String message, Throwable t) {
        log("error", message, t);
    }

    public void fatal(String message) {
        log("fatal", message, null);
    }

    public void fatal(String message, Throwable t) {
        log("fatal", message, t);
    }
}
