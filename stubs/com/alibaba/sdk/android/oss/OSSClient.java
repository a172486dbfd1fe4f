/*
 * Stand-in for Alibaba Cloud OSS (com.aliyun.dpa:oss-android-sdk, not served here). A small
 * working client: putObject sends the file or bytes with an HTTP PUT over HttpURLConnection. When
 * the system property "elnonor.server" is set (the app's server stand-in), the PUT goes to
 * <server>/upload/<bucket>/<objectKey>; otherwise to https://<bucket>.<endpoint>/<objectKey>. A 2xx
 * answer is a success; another status is a ServiceException, a failed connection a
 * ClientException (after the configured retries). asyncPutObject runs the same upload on a
 * worker thread and reports to the callback from there.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient {

    /** The system property naming the server stand-in's base URL. */
    public static final String SERVER_PROPERTY = "elnonor.server";

    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf == null ? new ClientConfiguration() : conf;
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()));
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        IOException last = null;
        for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
            try {
                return put(request);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ClientException("upload of " + request.getObjectKey() + " failed", last);
    }

    /**
     * This returns nothing, unlike the OSS SDK, where asyncPutObject returns an OSSAsyncTask that
     * the caller can wait on or cancel.
     */
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectResult result = putObject(request);
                    if (callback != null) {
                        callback.onSuccess(request, result);
                    }
                } catch (ClientException e) {
                    if (callback != null) {
                        callback.onFailure(request, e, null);
                    }
                } catch (ServiceException e) {
                    if (callback != null) {
                        callback.onFailure(request, null, e);
                    }
                }
            }
        });
    }

    private URL urlOf(PutObjectRequest request) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            return new URL(server + "/upload/" + request.getBucketName() + "/" + request.getObjectKey());
        }
        String host = endpoint.replaceFirst("^https?://", "");
        return new URL("https://" + request.getBucketName() + "." + host + "/" + request.getObjectKey());
    }

    private PutObjectResult put(PutObjectRequest request) throws IOException, ServiceException {
        long total;
        InputStream in;
        if (request.getUploadData() != null) {
            total = request.getUploadData().length;
            in = new ByteArrayInputStream(request.getUploadData());
        } else {
            File file = new File(request.getUploadFilePath());
            total = file.length();
            in = new FileInputStream(file);
        }
        HttpURLConnection connection = (HttpURLConnection) urlOf(request).openConnection();
        try {
            connection.setConnectTimeout(conf.getConnectionTimeout());
            connection.setReadTimeout(conf.getSocketTimeout());
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Only the STS token is sent, as the x-oss-security-token header. No Authorization
            // signature is built from the access key id and secret, unlike the OSS SDK, which
            // signs every request.
            if (credentialProvider != null && credentialProvider.getSecurityToken() != null) {
                connection.setRequestProperty("x-oss-security-token", credentialProvider.getSecurityToken());
            }
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            OutputStream out = connection.getOutputStream();
            try {
                byte[] buffer = new byte[8192];
                long sent = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                // The response body is never read, so this ServiceException carries only the HTTP
                // status. The OSS SDK instead parses the server's error reply for its error code
                // and request id.
                throw new ServiceException(status, "upload of " + request.getObjectKey() + " answered " + status);
            }
            return new PutObjectResult(status, connection.getHeaderField("ETag"));
        } finally {
            in.close();
            connection.disconnect();
        }
    }
}
