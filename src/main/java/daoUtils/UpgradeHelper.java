package daoUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import dao.DaoMaster;

/**
 * Opens the database; tables are created by DaoMaster.OpenHelper.onCreate. Upgrades are meant to
 * walk a chain of Migrations up to DaoMaster.SCHEMA_VERSION; version 1 has none.
 */
public class UpgradeHelper extends DaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Schema version 1 has no Migration yet: there is nothing to apply.
    }
}
