/*
 * Error consumer for Rx streams: it logs Retrofit HTTP errors with status 404 or 500 and prints
 * the stack trace of any non-HTTP throwable.
 */
package com.tortemex.newvideo.serverapi.handler;

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.HttpException;

/**
 *
 *
 * 错误的统一处理
 */

public class HttpErrorHandler implements Consumer<Throwable> {
    private static final Logger logger = LoggerFactory.getLogger(HttpErrorHandler.class.getSimpleName());

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            HttpException he = (HttpException) throwable;
            // HTTP errors with any other status code are dropped without a log line.
            if (404 ==he.code()) {
                logger.error("404 resource not found");
            } else if (500 == he.code()) {
                logger.error("500 server internal error");
            }

        } else {
            throwable.printStackTrace();
        }
    }
}
