// Part of the LitePal replacement in stubs/: a model saves itself as a new row and takes its id.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        ContentValues values = new ContentValues();
        Field id = null;
        try {
            for (Field field : LitePal.getFields(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) id = field;
                else values.put(field.getName(), value == null ? null : value.toString());
            }
            long rowId = LitePal.getDatabase(getClass()).insert(getClass().getSimpleName(), null, values);
            id.set(this, rowId);
            return rowId != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
