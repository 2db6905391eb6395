/*
 * Copies values between plain Java objects and SQLite rows by reflection. populateObject walks an
 * object's declared fields, and optionally its ancestors' fields, matches each one to a cursor
 * column of the same name and converts the column by the field's type; getObject wraps this for a
 * new instance. createContentValues goes the other way, turning fields into ContentValues for an
 * insert or update. Both directions share checkFieldName and the same compact UTC date text, so a
 * row written by one can be read back by the other, except list fields, which are written but
 * never read.
 */
package no.peldero.ticketco.helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.TimeZone;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import no.peldero.ticketco.core.QueryField;
import no.peldero.ticketco.utils.FormatUtil;

import timber.log.Timber;

public class PojoMapper {

  /**
   * clazz needs an accessible no-argument constructor. If creating the instance fails, the
   * exception is printed and null is returned; an instance that was built is returned even when no
   * columns matched. Only the fields declared on clazz itself are read, not inherited ones.
   */
  public static <T> T getObject(Cursor cursor, Class<T> clazz, boolean ignoreAnnotations) {
    T instance = null;
    try {
      instance = clazz.newInstance();
      populateObject(instance, cursor, false, ignoreAnnotations);
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return instance;
  }

  /**
   * The cursor must already be positioned on the row to read, because this method never moves it.
   */
  public static <T> void populateObject(T instance, Cursor cursor, boolean hasExtendedClass, boolean ignoreAnnotations) {

    Class<?> currentClass = instance.getClass();
    Set<Field> fields = new HashSet<>();

    fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));

    // With hasExtendedClass set, ancestors' fields are gathered too. The loop body runs before the
    // check, so the direct superclass is always scanned. Climbing stops at null or at the first
    // class whose simple name is Object.
    if (hasExtendedClass) {

      Class<?> superClass = currentClass.getSuperclass();

      do {
        fields.addAll(Arrays.asList(superClass.getDeclaredFields()));
        superClass = superClass.getSuperclass();
      } while (superClass != null && !superClass.getSimpleName().equals("Object"));
    }

    for (Field field : fields) {
      Class<?> fieldTypeClass = field.getType();
      String fieldType = fieldTypeClass.getName();
      String fieldName = checkFieldName(field.getName());

      // Once the cursor is closed, no further fields are filled and the object is left partly
      // populated.
      if (cursor.isClosed()) {
        break;
      }

      // Static and final fields are never written. Unless ignoreAnnotations is true, only fields
      // marked with QueryField are read.
      if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || !ignoreAnnotations && field.getAnnotation(QueryField.class) == null) {
        continue;
      }

      try {
        field.setAccessible(true);

        int fieldIndex = cursor.getColumnIndex(fieldName);
        // A missing column (index -1) or an SQL NULL leaves the field at whatever value the
        // instance already holds.
        if (fieldIndex >= 0 && !cursor.isNull(fieldIndex)) {
          if (fieldType.equalsIgnoreCase("[B")) {
            field.set(instance, cursor.getBlob(fieldIndex));
          } else if (fieldType.equalsIgnoreCase("int") || fieldType.equalsIgnoreCase("java.lang.Integer")) {
            field.set(instance, cursor.getInt(fieldIndex));

          } else if (fieldType.equalsIgnoreCase("java.lang.Long") || fieldType.equalsIgnoreCase("long")) {
            field.set(instance, cursor.getLong(fieldIndex));

          } else if (fieldType.equalsIgnoreCase("java.lang.Float") || fieldType.equalsIgnoreCase("float")) {
            field.set(instance, cursor.getFloat(fieldIndex));

          } else if (fieldType.equalsIgnoreCase("double") || fieldType.equalsIgnoreCase("java.lang.Double")) {
            field.set(instance, cursor.getDouble(fieldIndex));

          } else if (fieldType.equalsIgnoreCase("java.util.Date")) {
            String date = cursor.getString(fieldIndex);
            if (!TextUtils.isEmpty(date)) {
              // If strToDate returns null, the field is left unchanged rather than cleared.
              Date newDate = FormatUtil.strToDate(date, "yyyyMMddHHmmss", TimeZone.getTimeZone("UTC"));
              if (newDate != null) {
                field.set(instance, newDate);
              }
            }
          } else if (fieldTypeClass.getSuperclass() != null && fieldTypeClass.getSuperclass().getName().equalsIgnoreCase("java.lang.Enum")) {

            try {
              Class<?> enumFiledClass = Class.forName(fieldType);
              String value = cursor.getString(fieldIndex);
              if (value != null) {
                // The stored text is upper-cased before lookup, so "open" resolves to a constant
                // named OPEN. Text that matches no constant makes valueOf throw
                // IllegalArgumentException, which this method does not catch.
                field.set(instance, Enum.valueOf((Class<Enum>) enumFiledClass, value.toUpperCase()));
              }
            } catch (ClassNotFoundException e) {
              Timber.e(e, e.getMessage());
            }

          } else if (fieldType.equalsIgnoreCase("java.util.List")) {
            // lists are not read back from the cursor
          } else if (fieldType.equalsIgnoreCase("java.lang.String")) {
            field.set(instance, cursor.getString(fieldIndex));
          } else if (fieldType.equalsIgnoreCase("java.lang.Boolean") || fieldType.equalsIgnoreCase("boolean")) {
            // Only the integer 1 gives true; 0, 2 or -1 all give false.
            field.set(instance, cursor.getInt(fieldIndex) == 1);
          } else {

            // Any type not handled above is read as JSON text and decoded with Gson into the
            // field's declared class.
            try {
              Gson gson = new Gson();
              Class<?> fieldClass = Class.forName(fieldType);
              String json = cursor.getString(fieldIndex);
              if (json != null) {
                field.set(instance, gson.fromJson(json, fieldClass));
              }
            } catch (ClassNotFoundException e) {
              Timber.e(e, "error convert from json");
            }
          }
        }
      } catch (IllegalAccessException e) {
        Timber.e(e, "Error populating FieldName: %s FieldType: %s", fieldName, fieldType);
      }
    }
  }

  /**
   * Maps the field _localUsed, in any letter case, to the column localUsed. Every other name is
   * used unchanged as the column name.
   */
  private static String checkFieldName(final String fieldName) {
    if (fieldName.equalsIgnoreCase("_localUsed")) {
      return "localUsed";
    }
    return fieldName;
  }

  /**
   * Builds insert or update values keyed by column name, with the same _localUsed renaming used
   * on read, without checking QueryField.
   */
  public static <T> ContentValues createContentValues(T instance, boolean hasExtendedClass) {
    ContentValues contentValues = new ContentValues();

    Class<?> currentClass = instance.getClass();
    Set<Field> fields = new HashSet<Field>();

    fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));

    if (hasExtendedClass) {

      Class<?> superClass = currentClass.getSuperclass();

      do {
        fields.addAll(Arrays.asList(superClass.getDeclaredFields()));
        superClass = superClass.getSuperclass();
      } while (superClass != null && !superClass.getSimpleName().equals("Object"));
    }

    for (Field field : fields) {
      Class<?> fieldTypeClass = field.getType();
      String fieldType = fieldTypeClass.getName();
      String fieldName = checkFieldName(field.getName());
      field.setAccessible(true);

      // The value is read before the static/final check, and only the enum branch uses it, to skip
      // nulls.
      Object fieldObject = null;
      try {
        fieldObject = field.get(instance);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }

      if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
        continue;
      }

      try {
        if (fieldType.equalsIgnoreCase("[B")) {
          contentValues.put(fieldName, (byte[]) field.get(instance));

        } else if (fieldType.equalsIgnoreCase("int") || fieldType.equalsIgnoreCase("java.lang.Integer")) {
          contentValues.put(fieldName, (Integer) field.get(instance));

        } else if (fieldType.equalsIgnoreCase("java.lang.Long")) {
          contentValues.put(fieldName, (Long) field.get(instance));

        } else if (fieldType.equalsIgnoreCase("long")) {
          // A primitive long is read with getLong. Boxed Long fields go through the cast above and
          // can put a null value.
          contentValues.put(fieldName, field.getLong(instance));

        } else if (fieldType.equalsIgnoreCase("double") || fieldType.equalsIgnoreCase("java.lang.Double")) {
          contentValues.put(fieldName, (Double) field.get(instance));

        } else if (fieldType.equalsIgnoreCase("java.util.List")) {
          List<?> list = ((List<?>) field.get(instance));
          if (list != null) {
            // A list becomes its toString text, so a list of "a" and "b" is stored as "[a, b]".
            // populateObject does not read this column back.
            contentValues.put(fieldName, list.toString());
          }
        } else if (fieldTypeClass.getSuperclass() != null && fieldTypeClass.getSuperclass().getName().equalsIgnoreCase("java.lang.Enum")) {

          if (fieldObject != null) {
            Enum<?> value = (Enum<?>) field.get(instance);
            // The value is written with toString, which for an enum without an override is the
            // constant name, so it matches the upper-cased lookup on read.
            contentValues.put(fieldName, value.toString());
          }

        } else if (fieldType.equalsIgnoreCase("java.util.Date")) {
          Date date = (Date) field.get(instance);
          if (date != null) {
            // Dates are written in the compact UTC form that populateObject parses.
            contentValues.put(fieldName, FormatUtil.dateToStr(date, "yyyyMMddHHmmss", TimeZone.getTimeZone("UTC")));
          }

        } else if (fieldType.equalsIgnoreCase("java.lang.String")) {
          contentValues.put(fieldName, (String) field.get(instance));

        } else if (fieldType.equalsIgnoreCase("java.lang.Boolean") || fieldType.equalsIgnoreCase("boolean")) {
          // Booleans are stored through ContentValues as a Boolean.
          contentValues.put(fieldName, (Boolean) field.get(instance));

        } else {
          // Float, short, char and any other type not listed above fall through to here and are
          // stored as Gson JSON text, so a float 1.5 becomes "1.5".
          try {
            Gson gson = new Gson();
            contentValues.put(fieldName, gson.toJson(field.get(instance)));
          } catch (Exception e) {
            Timber.e(e, "error convert to json");
          }
        }
      } catch (IllegalAccessException e) {
        // An access failure on one field is logged, and the remaining fields are still processed.
        Timber.e(e, String.format("Error populating FieldName: %s FieldType: %s", fieldName, fieldType));
      }
    }
    return contentValues;
  }
}
