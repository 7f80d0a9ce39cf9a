package com.briririo.storage.sandbox.impl;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.briririo.common.LibApplication;
import com.briririo.storage.sandbox.BaseRequest;
import com.briririo.storage.sandbox.FileResponse;
import com.briririo.storage.sandbox.IFile;
import com.briririo.storage.sandbox.annotion.DbField;

import java.lang.reflect.Field;

/**
 * MediaStore access (Android 10+): the request's type picks the collection and its DbField
 * fields fill the row.
 */
public class MediaStoreAccessImp implements IFile {
    private static final MediaStoreAccessImp INSTANCE = new MediaStoreAccessImp();

    public static IFile getInstance() {
        return INSTANCE;
    }

    @Override
    public FileResponse createFile(BaseRequest request) {
        ContentValues values = new ContentValues();
        for (Class<?> c = request.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                DbField dbField = field.getAnnotation(DbField.class);
                Object value = dbField == null ? null : valueOf(request, field);
                if (value != null) {
                    values.put(dbField.value(), value.toString());
                }
            }
        }
        Uri uri = LibApplication.getInstance().getContentResolver().insert(collection(request.getType()), values);
        FileResponse response = new FileResponse();
        response.setUri(uri);
        response.setSuccess(uri != null);
        return response;
    }

    /**
     * The field's getter where there is one (it may shape the value), else the field itself.
     */
    private static Object valueOf(BaseRequest request, Field field) {
        String name = field.getName();
        try {
            return request.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(request);
        } catch (ReflectiveOperationException e) {
            try {
                field.setAccessible(true);
                return field.get(request);
            } catch (IllegalAccessException ignored) {
                return null;
            }
        }
    }

    private static Uri collection(String type) {
        if ("Audio".equals(type)) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if ("Video".equals(type)) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("Pictures".equals(type)) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    }
}
