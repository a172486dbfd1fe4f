/*
 * Builds the log directory path once, at class load, as elnonor/logs under the external storage
 * root.
 */
package com.elnonor.hybrid.core.utils;

import android.os.Environment;

import java.io.File;

/**
 * hybrid 日志文件所在目录
 */
public class ConfigureLogger {

    public static final String FILEPATH = Environment.getExternalStorageDirectory() + File.separator + "elnonor" + File.separator + "logs";
}
