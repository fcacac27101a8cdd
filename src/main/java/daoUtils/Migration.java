/*
 * Contract for a step that upgrades an SQLite database between versions and links to the step
 * before it.
 */
package daoUtils;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    public int getMigratedVersion();

    public int applyMigration(SQLiteDatabase db, int currentVersion);

    public int getTargetVersion();

    public Migration getPreviousMigration();
}
