// A replacement of LitePal's storage engine for this build, over android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import com.google.gson.Gson;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps LitePalSupport models to SQLite tables. The database name, version and the model classes
 * come from assets/litepal.xml; each table is created (and given any missing column) when the
 * database opens, or on first use for a class the file does not list. Conditions and their
 * arguments go to SQLite as a where clause with ? parameters.
 */
public final class LitePalStore {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, Model> MODELS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();
    private static Context context;
    private static SQLiteDatabase database;

    private LitePalStore() {
    }

    /** Points the store at the application; a database opened for an earlier one is let go. */
    public static synchronized void initialize(Context appContext) {
        Context application = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (application != context && database != null) {
            database.close();
            database = null;
            READY.clear();
        }
        context = application;
    }

    public static synchronized <T> List<T> find(Class<T> type, String where, String[] args, String order) {
        SQLiteDatabase db = table(type);
        Model model = model(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(quote(model.table), null, where, args, null, null, order)) {
            while (cursor.moveToNext()) {
                rows.add(read(type, model, cursor));
            }
        }
        return rows;
    }

    public static synchronized int delete(Class<?> type, String where, String[] args) {
        return table(type).delete(quote(model(type).table), where, args);
    }

    static synchronized void save(LitePalSupport object) {
        SQLiteDatabase db = table(object.getClass());
        Model model = model(object.getClass());
        ContentValues values = values(object, model, false);
        if (object.baseObjId > 0 && db.update(quote(model.table), values, "id = ?",
                new String[]{String.valueOf(object.baseObjId)}) > 0) {
            return;
        }
        long id = db.insertOrThrow(quote(model.table), null, values);
        assignId(object, model, id);
    }

    static synchronized int update(LitePalSupport object, long id) {
        SQLiteDatabase db = table(object.getClass());
        Model model = model(object.getClass());
        ContentValues values = values(object, model, true);
        if (values.size() == 0) {
            return 0;
        }
        return db.update(quote(model.table), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** The open database, with the table of type ready. */
    private static SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = database();
        if (!READY.contains(type)) {
            createTable(db, type);
        }
        return db;
    }

    private static SQLiteDatabase database() {
        if (database != null) {
            return database;
        }
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        // When assets/litepal.xml is missing or cannot be parsed, the store falls back to
        // litepal.db at version 1 and creates each table on first use. LitePal itself fails with a
        // configuration exception when it cannot find that file.
        String name = "litepal";
        int version = 1;
        List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(parser.getName())) {
                    classes.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            // Without the file the defaults stand and each table is made on first use.
        }
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        database = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Here a raised version number changes no schema: tables are only created, and only
            // gain the columns they lack in createTable. LitePal's own upgrade also drops the
            // columns of removed fields and changes column types.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        for (String className : classes) {
            try {
                createTable(database, Class.forName(className));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a class that does not exist: " + className, e);
            }
        }
        return database;
    }

    /** Creates the table of type if it is missing, and adds the columns it lacks. */
    private static void createTable(SQLiteDatabase db, Class<?> type) {
        Model model = model(type);
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(model.table) + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(quote(model.table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : model.columns) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        } else {
            for (Field field : model.columns) {
                if (!existing.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + quote(model.table) + " ADD COLUMN " + quote(field.getName())
                            + " " + sqlType(field.getType()));
                }
            }
        }
        READY.add(type);
    }

    private static Model model(Class<?> type) {
        Model model = MODELS.get(type);
        if (model == null) {
            model = new Model(type);
            MODELS.put(type, model);
        }
        return model;
    }

    private static ContentValues values(Object object, Model model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : model.columns) {
                Object value = field.get(object);
                if (skipDefaults && isDefault(field.getType(), value)) {
                    continue;
                }
                String column = field.getName();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else if (value instanceof String || value instanceof Character) {
                    values.put(column, value.toString());
                } else if (value instanceof Date) {
                    values.put(column, ((Date) value).getTime());
                } else {
                    // A field that is not a primitive, boxed number, String, Character or Date is
                    // stored as one TEXT column of Gson JSON and read back with the field's
                    // generic type. LitePal instead keeps collections of basic types in tables of
                    // their own and treats fields of model types as associations.
                    values.put(column, GSON.toJson(value, field.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Class<?> type, Object value) {
        if (value == null) {
            return true;
        }
        if (!type.isPrimitive()) {
            return false;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return ((Number) value).doubleValue() == 0;
    }

    private static <T> T read(Class<T> type, Model model, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : model.columns) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    if (index >= 0 && !field.getType().isPrimitive()) {
                        field.set(object, null);
                    }
                    continue;
                }
                field.set(object, column(field, cursor, index));
            }
            assignId((LitePalSupport) object, model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a " + type.getName() + " row", e);
        }
    }

    private static Object column(Field field, Cursor cursor, int index) {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? (char) 0 : text.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return GSON.fromJson(cursor.getString(index), field.getGenericType());
    }

    private static void assignId(LitePalSupport object, Model model, long id) {
        object.baseObjId = id;
        if (model.idField == null) {
            return;
        }
        try {
            Class<?> type = model.idField.getType();
            if (type == int.class || type == Integer.class) {
                model.idField.set(object, (int) id);
            } else {
                model.idField.set(object, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class || type == Short.class
                || type == Byte.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** The table of a model class: its simple name, its columns and its id field. */
    private static final class Model {
        final String table;
        final List<Field> columns = new ArrayList<>();
        Field idField;

        Model(Class<?> type) {
            table = type.getSimpleName();
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                Field[] fields = c.getDeclaredFields();
                Arrays.sort(fields, (a, b) -> a.getName().compareTo(b.getName()));
                for (Field field : fields) {
                    // Only static, transient and synthetic fields are left out here, and no
                    // annotation is read. LitePal's own Column annotation, with options such as
                    // ignore, unique, nullable and defaultValue, has no effect in this store.
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> fieldType = field.getType();
                    if (field.getName().equalsIgnoreCase("id") && (fieldType == long.class || fieldType == int.class
                            || fieldType == Long.class || fieldType == Integer.class)) {
                        idField = field;
                    } else {
                        columns.add(field);
                    }
                }
            }
        }
    }
}
