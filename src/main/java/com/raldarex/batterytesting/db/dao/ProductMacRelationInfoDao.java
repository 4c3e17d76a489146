/*
 * Maps ProductMacRelationInfo to the product_mac_relation_info table for greenDAO. Properties, the
 * SQL, the binders and the readers all rely on one three-column order (id, mac, productName), so a
 * change to any column must be made in all of them. Inserts bind the entity, updateKeyAfterInsert
 * writes the new row id back, and queries rebuild entities from the cursor.
 */
package com.raldarex.batterytesting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "product_mac_relation_info".
 */
public class ProductMacRelationInfoDao extends AbstractDao<ProductMacRelationInfo, Long> {

    public static final String TABLENAME = "product_mac_relation_info";

    /**
     * Properties of entity ProductMacRelationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is "_id". mac and productName carry no UNIQUE constraint, so the same MAC
         * can appear in several rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "mac");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "productName");
    }

    public ProductMacRelationInfoDao(DaoConfig config) {
        super(config);
    }

    public ProductMacRelationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS "product_mac_relation_info"
        // (...), which leaves an existing table untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"product_mac_relation_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"mac\" TEXT," + // 1: mac
                "\"productName\" TEXT);"); // 2: productName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"product_mac_relation_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProductMacRelationInfo entity) {
        // Cleared first because a null mac or productName is skipped, and only the clear leaves
        // that slot NULL instead of holding the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above does.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ProductMacRelationInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductMacRelationInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2, so with offset 3 the mac comes from column
        // 4.
        ProductMacRelationInfo entity = new ProductMacRelationInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // productName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductMacRelationInfo entity, int offset) {
        // Overwrites all three fields, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(ProductMacRelationInfo entity, long rowId) {
        // After this the inserted entity carries its row id, so hasKey returns true for it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProductMacRelationInfo entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductMacRelationInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
