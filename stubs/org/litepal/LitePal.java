// Small replacement for LitePal (not served here): keeps each model in a SQLite table, a column a field.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase database;
    private final String[] conditions;

    private LitePal(String[] conditions) {
        this.conditions = conditions;
    }

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static LitePal where(String... conditions) {
        return new LitePal(conditions);
    }

    public static void delete(Class<?> type, long id) {
        getDatabase(type).delete(type.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public <T> List<T> find(Class<T> type) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = getDatabase(type).query(type.getSimpleName(), null, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length), null, null, null)) {
            Field[] fields = type.getDeclaredFields();
            AccessibleObject.setAccessible(fields, true);
            while (cursor.moveToNext()) {
                T model = type.newInstance();
                for (Field field : fields) {
                    String value = cursor.getString(cursor.getColumnIndex(field.getName()));
                    // Only long and String fields are converted, unlike LitePal.
                    field.set(model, field.getType() == long.class ? Long.valueOf(value) : value);
                }
                models.add(model);
            }
            return models;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike LitePal, whose getDatabase() takes no class and reads its tables from litepal.xml,
     * this stub creates the model's table on each call.
     */
    public static SQLiteDatabase getDatabase(Class<?> type) {
        String columns = "id integer primary key";
        for (Field field : type.getDeclaredFields()) {
            if (!field.getName().equals("id")) columns += ", " + field.getName();
        }
        database.execSQL("create table if not exists " + type.getSimpleName() + " (" + columns + ")");
        return database;
    }
}
