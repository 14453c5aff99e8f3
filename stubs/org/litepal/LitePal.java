// Small replacement for LitePal (not served here): a LitePalSupport model is kept in the SQLite table of its
// class name, a column a field, id the integer primary key.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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

    public static int delete(Class<?> type, long id) {
        return getDatabase(type).delete(type.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public <T> List<T> find(Class<T> type) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = getDatabase(type).query(type.getSimpleName(), null, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length), null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = type.newInstance();
                for (Field field : getFields(type)) {
                    int column = cursor.getColumnIndex(field.getName());
                    field.set(model, field.getType() == String.class ? cursor.getString(column) : (Object) cursor.getLong(column));
                }
                models.add(model);
            }
            return models;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SQLiteDatabase getDatabase(Class<?> type) {
        String columns = "id integer primary key";
        for (Field field : getFields(type)) {
            if (!field.getName().equals("id")) columns += ", " + field.getName();
        }
        database.execSQL("create table if not exists " + type.getSimpleName() + " (" + columns + ")");
        return database;
    }

    public static List<Field> getFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            field.setAccessible(true);
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) fields.add(field);
        }
        return fields;
    }
}
