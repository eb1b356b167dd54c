/*
 * Wraps blocking whole-file reads and writes in RxJava sources, so the work runs only on
 * subscription, on whatever scheduler the caller picks, and I/O failures arrive as onError. File
 * paths go through FileInputStream and FileOutputStream, and a Uri goes through the context's
 * content resolver; every read or write opens and closes its own stream.
 */
package com.norrito.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Pair;

import com.norrito.utils.rx.NullObject;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes whole files.
 */
public class FileLoader {

    private final Context context;

    public FileLoader(Context context) {
        this.context = context;
    }

    public Observable<Object> saveFile(String path, byte[] data) {
        return Observable.fromCallable(() -> {
            write(path, data);
            // RxJava 2 does not allow null items, so a placeholder object is emitted to signal
            // that the write has finished.
            return NullObject.instance();
        });
    }

    public Observable<Object> saveFile(String path, String content) {
        // The string is encoded with the platform default charset.
        return saveFile(path, content.getBytes());
    }

    public Completable saveFileCompletable(String path, byte[] data) {
        return Completable.fromAction(() -> write(path, data));
    }

    /**
     * Asks the media scanner to index a saved file, so it shows up to other apps; emits nothing.
     */
    public Observable<Object> scanFile(Context context, String path) {
        return Observable.create(emitter -> {
            // scanFile only starts the scan and returns, so completion means the request was made,
            // not that indexing is done; the context parameter is used here, not the field.
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
            emitter.onComplete();
        });
    }

    /**
     * @return the path with the file's contents
     */
    public Observable<Pair<String, byte[]>> loadFile(String path) {
        // The stream is opened inside the callable, so a missing file surfaces as onError at
        // subscription rather than as an exception from this call.
        return Observable.fromCallable(() -> new Pair<>(path, read(new FileInputStream(path))));
    }

    public Observable<byte[]> loadFile(Uri uri) {
        return Observable.fromCallable(() -> read(context.getContentResolver().openInputStream(uri)));
    }

    private static void write(String path, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        // Copies in 4 KB chunks until read returns -1; try-with-resources closes the caller's
        // stream even when reading fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
