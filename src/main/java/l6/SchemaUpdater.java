package l6;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Schema upgrade that keeps the rows of the given DAOs' tables: each existing table is copied to a
 * temporary table, the callback drops and recreates every table, and the columns both versions
 * share are copied back. A column new in this version takes 0 when its field is primitive (NOT
 * NULL), else NULL. Tables of DAOs not passed in come back empty.
 */
public final class SchemaUpdater {

    /**
     * This is the destructive step between saving and restoring; ifExists is passed as true and
     * ifNotExists as false.
     */
    public interface TableCallback {
        void onDropAllTables(Database db, boolean ifExists);

        void onCreateAllTables(Database db, boolean ifNotExists);
    }

    private SchemaUpdater() {
    }

    @SafeVarargs
    public static void updateSchema(Database db, TableCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // A table that is missing from main, such as one new in this version, has no rows to
            // keep and is skipped.
            if (columnsOf(db, "main", config.tablename).isEmpty()) {
                continue;
            }
            // Any table that already has the copy's name is removed first, so the CREATE ... AS
            // below cannot fail on that name.
            db.execSQL("DROP TABLE IF EXISTS temp.\"" + tempName(config) + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + tempName(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            saved.add(config);
        }
        callback.onDropAllTables(db, true);
        // ifNotExists is false because the drop has just run; a table that still existed at this
        // point would raise an error here.
        callback.onCreateAllTables(db, false);
        for (DaoConfig config : saved) {
            Set<String> oldColumns = columnsOf(db, "temp", tempName(config));
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Property property : config.properties) {
                // kept means the old table had the column. A new column of a non-primitive type is
                // left out of the insert, so it takes NULL.
                boolean kept = oldColumns.contains(property.columnName);
                if (!kept && !property.type.isPrimitive()) {
                    continue;
                }
                if (columns.length() > 0) {
                    columns.append(',');
                    values.append(',');
                }
                columns.append('"').append(property.columnName).append('"');
                // Example: old columns _id and NAME with new properties _id, NAME and AGE (int)
                // give ("_id","NAME","AGE") SELECT "_id","NAME",0.
                values.append(kept ? "\"" + property.columnName + "\"" : "0");
            }
            // Old columns that no property maps to are not selected, so their values are not
            // carried over.
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + values
                    + " FROM temp.\"" + tempName(config) + "\"");
            db.execSQL("DROP TABLE temp.\"" + tempName(config) + "\"");
        }
    }

    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static Set<String> columnsOf(Database db, String schema, String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA " + schema + ".table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
