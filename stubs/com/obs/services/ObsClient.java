/*
 * Stand-in for Huawei Cloud OBS (com.huaweicloud:esdk-obs-android, not served here). A small
 * working client: putObject sends the file with an HTTP PUT over HttpURLConnection. When the system
 * property "elnonor.server" is set (the app's server stand-in), the PUT goes to
 * <server>/upload/<bucket>/<objectKey>; otherwise to https://<bucket>.<endpoint>/<objectKey>. A 2xx
 * answer is a success; anything else throws ObsException.
 */
package com.obs.services;

import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ObsClient {

    /** The system property naming the server stand-in's base URL. */
    public static final String SERVER_PROPERTY = "elnonor.server";

    private final String securityToken;
    private final String endPoint;

    public ObsClient(String accessKey, String secretKey, String securityToken, String endPoint) {
        this.securityToken = securityToken;
        this.endPoint = endPoint;
    }

    public PutObjectResult putObject(PutObjectRequest request) {
        int status = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) urlOf(request).openConnection();
            InputStream in = new FileInputStream(request.getFile());
            try {
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(request.getFile().length());
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                if (securityToken != null) {
                    connection.setRequestProperty("x-obs-security-token", securityToken);
                }
                OutputStream out = connection.getOutputStream();
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
                status = connection.getResponseCode();
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new ObsException("upload of " + request.getObjectKey() + " failed", status, e);
        }
        if (status / 100 != 2) {
            throw new ObsException("upload of " + request.getObjectKey() + " answered " + status, status, null);
        }
        return new PutObjectResult(status);
    }

    private URL urlOf(PutObjectRequest request) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            return new URL(server + "/upload/" + request.getBucketName() + "/" + request.getObjectKey());
        }
        String host = endPoint.replaceFirst("^https?://", "");
        return new URL("https://" + request.getBucketName() + "." + host + "/" + request.getObjectKey());
    }
}
