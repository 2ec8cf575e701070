/*
 * Downloads a URL into a file through one shared OkHttp client and reports progress, the finished
 * file or the error to a listener. getInstance creates the downloader on first use and returns
 * that same object afterwards, so every download shares the client. download queues the request
 * asynchronously and writes the body in 2048-byte chunks inside OkHttp's callback, so every
 * listener method runs on a background thread rather than the caller's.
 */
package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * Null until the first getInstance call, which creates the object that is then reused.
     */
    private static FileDownloader instance;

    /**
     * A single client per downloader; since the downloader is shared, all downloads go through
     * this client.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    // 定义下载进度的回调接口
    public interface DownloadListener {
        void onProgress(int progress);
        void onSuccess(File file);
        void onError(Exception e);
    }

    // 下载文件的方法
    public void download(String url, String dirPath, String fileName, DownloadListener listener) {
        // URL为空或不是http开头时不下载
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            // A rejected URL returns without any listener call; https URLs also pass this prefix
            // test.
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once, and the callback below runs later on OkHttp's dispatcher
        // thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                byte[] buffer = new byte[2048];
                int length;

                // The directory is created before the status is checked, so it exists even if the
                // request fails. If mkdirs fails, FileOutputStream throws later and that is
                // reported through onError.
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir, fileName);

                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        // Thrown inside the try so the catch below turns it into onError, for
                        // example an IOException with the message HTTP 404.
                        throw new IOException("HTTP " + response.code());
                    }
                    inputStream = response.body().byteStream();
                    long totalBytes = response.body().contentLength();
                    long currentBytes = 0;

                    // An HTTP error status is reported through onError before anything is
                    // written to the file.
                    fileOutputStream = new FileOutputStream(file);
                    while ((length = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, length);
                        currentBytes += length;
                        // contentLength() is -1 when the length is unknown, so no percentage
                        // is reported then. Example: 1024 of 4096 bytes gives (1024/4096)*100 =
                        // 25.
                        if (totalBytes > 0) {
                            listener.onProgress((int) (((float) currentBytes / totalBytes) * 100));
                        }
                    }
                    fileOutputStream.flush();
                    // onSuccess runs before the streams are closed in finally, and an exception
                    // thrown by onSuccess itself is caught and passed to onError.
                    listener.onSuccess(file);
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    // Errors while closing are ignored, because the listener has already been told
                    // the outcome.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }
}
