/*
 * Static switch for push debug logging, set through setDebugs and shared across the process.
 */
package com.valsalix.ypd.oppopushutils;

/**
 * 推送调试日志开关
 */
public class LogUtil {

    private static boolean debugs;

    public static void setDebugs(boolean debug) {
        debugs = debug;
    }
}
