/*
 * Copies SQLite database files and opens greenDAO masters. backupDataBase copies an app database
 * into StorageUtil's app directory, and copyPresetDataBase copies a bundled asset into the app's
 * database directory. Both compare digests from FileDigestUtils first and skip the copy when
 * source and target already match. newReadableDaoMaster opens a plain or password-encrypted
 * readable database, depending on whether a password is given.
 */
package com.raldarex.batterytesting.db.utils;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

import com.raldarex.batterytesting.db.dao.DaoMaster;
import com.raldarex.common.utils.FileDigestUtils;
import com.raldarex.common.utils.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FXDBUtils {

    private static final String TAG = "FXDBUtils";

    // 把数据库文件备份到StorageUtil提供的目录
    public static void backupDataBase(Context context, String dbName) {
        File oldFile = context.getDatabasePath(dbName);
        File newFile = null;
        new StringBuilder().append("backupDataBase: ").append(oldFile.getPath());
        InputStream is = null;
        FileOutputStream fos = null;
        // The digest comparison runs only when the source database exists; otherwise the copy is
        // attempted directly.
        if (oldFile.exists()) {
            String oldFileDigest = FileDigestUtils.getFileDigest(oldFile);
            // 先判断新、旧两个文件的摘要是否相同
            newFile = new File(StorageUtil.getAppDir() + dbName);
            if (newFile.exists()) {
                String newFileDigest = FileDigestUtils.getFileDigest(newFile);
                // Equal digests mean the backup is already current, so nothing is rewritten.
                if (oldFileDigest.equals(newFileDigest)) {
                    return;
                }
            }
        }

        try {
            newFile = new File(StorageUtil.getAppDir() + dbName);
            is = new FileInputStream(oldFile);
            fos = new FileOutputStream(newFile);
            // Copies in 1024-byte chunks and writes only len bytes each time, because the last
            // read can be short: a 2500-byte file is written as 1024, 1024 and 452 bytes.
            byte buf[] = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 复制assets/presets/下的预置数据库到应用的数据库目录
     */
    public static void copyPresetDataBase(Context context, String dbName) {
        // Path relative to the assets root, so the file is looked up under assets/presets/.
        String presetDbPath = "presets/" + dbName;
        File newFile = context.getDatabasePath(dbName);
        new StringBuilder().append("copyPresetDataBase: ").append(newFile.getPath());

        if (newFile.exists()) {
            // 先判断新、旧两个文件的摘要是否相同
            String newFileDigest = FileDigestUtils.getFileDigest(newFile);
            InputStream tempIn = null;
            try {
                // If the asset cannot be opened, the existing database is left untouched and the
                // method returns.
                tempIn = context.getAssets().open(presetDbPath);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            String oldFileDigest = FileDigestUtils.getStreamDigest(tempIn);
            // Identical digests mean the installed database already equals the preset, so no copy
            // is made.
            if (newFileDigest.equals(oldFileDigest)) {
                return;
            }
        }

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(presetDbPath);
            // FileOutputStream truncates any existing database file, so the preset fully replaces
            // it.
            fos = new FileOutputStream(newFile);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Either stream may still be null if opening failed, hence the null checks before
                // closing.
                if (null != is) {
                    is.close();
                }
                if (null != fos) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static DaoMaster newReadableDaoMaster(DatabaseOpenHelper databaseOpenHelper, String password) {
        // A null helper leaves nothing to open, so it fails fast with a RuntimeException.
        if (null == databaseOpenHelper) {
            throw new RuntimeException("can't get with a null DatabaseOpenHelper!");
        }

        // With a null or empty password a plain readable database is opened, and any failure is
        // printed and turned into null. With a password, the encrypted open is not wrapped, so its
        // exceptions reach the caller.
        if (TextUtils.isEmpty(password)) {
            try {
                return new DaoMaster(databaseOpenHelper.getReadableDatabase());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return new DaoMaster(databaseOpenHelper.getEncryptedReadableDb(password));
    }
}
