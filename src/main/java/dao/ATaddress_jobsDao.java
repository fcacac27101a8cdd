/*
 * Maps ATaddress_jobs entities, a job id and an address id with three nullable dates, to and from
 * rows of an SQLite table that has no primary key. createTable builds the table and a unique index
 * on the pair. bindValues writes an entity into a statement and readEntity reads one back, both
 * using the column order of Properties. The two query methods each build a filtered query once,
 * keep it in a field and reuse it for later calls with a new id.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table ATADDRESS_JOBS.
 */
public class ATaddress_jobsDao extends AbstractDao<ATaddress_jobs, Void>
{

	public static final String TABLENAME = "ATADDRESS_JOBS";

	/**
	 * Properties of entity ATaddress_jobs.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{
		/**
		 * The first argument is the column's position: bind index minus one in bindValues and the
		 * cursor offset in readEntity. Reordering these means changing both methods. false marks
		 * the column as not a primary key.
		 */
		public final static Property Job_id = new Property(0, long.class, "job_id", false, "JOB_ID");
		public final static Property Address_id = new Property(1, long.class, "address_id", false, "ADDRESS_ID");
		public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
		public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
		public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
	}

	/**
	 * Set only by the two-argument constructor. With the one-argument constructor it stays null,
	 * and attachEntity hands null to each entity.
	 */
	private DaoSession daoSession;

	/**
	 * Built lazily under the DAO's lock by the query methods below, then kept for every later
	 * call.
	 */
	private Query<ATaddress_jobs> aTjobs_ATaddress_jobsQuery;
	private Query<ATaddress_jobs> aTaddresses_ATaddress_jobsQuery;

	public ATaddress_jobsDao(DaoConfig config)
	{
		super(config);
	}

	public ATaddress_jobsDao(DaoConfig config, DaoSession daoSession)
	{
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists)
	{
		// The same prefix also goes on CREATE UNIQUE INDEX, so with ifNotExists both statements
		// tolerate an existing schema.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Dates are stored as INTEGER milliseconds and may be NULL. The unique index allows each
		// job/address pair only once, so inserting a duplicate fails.
		db.execSQL("CREATE TABLE " + constraint + "'ATADDRESS_JOBS' (" + //
				"'JOB_ID' INTEGER NOT NULL ," + // 0: job_id
				"'ADDRESS_ID' INTEGER NOT NULL ," + // 1: address_id
				"'DELETED_AT' INTEGER," + // 2: deleted_at
				"'CREATED_AT' INTEGER," + // 3: created_at
				"'UPDATED_AT' INTEGER);"); // 4: updated_at
		// Add Indexes
		db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATADDRESS_JOBS_JOB_ID_ADDRESS_ID ON ATADDRESS_JOBS" + " (JOB_ID,ADDRESS_ID);");
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists)
	{
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATADDRESS_JOBS'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, ATaddress_jobs entity)
	{
		// The statement is reused across entities. Without clearing, a null date would keep the
		// previous entity's value, because a null date is simply not bound and stays NULL only
		// after this reset.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getJob_id());
		stmt.bindLong(2, entity.getAddress_id());

		java.util.Date deleted_at = entity.getDeleted_at();
		if (deleted_at != null)
		{
			// Stored as milliseconds since the epoch, matching the INTEGER column. For example,
			// new Date(0) is stored as 0.
			stmt.bindLong(3, deleted_at.getTime());
		}

		java.util.Date created_at = entity.getCreated_at();
		if (created_at != null)
		{
			stmt.bindLong(4, created_at.getTime());
		}

		java.util.Date updated_at = entity.getUpdated_at();
		if (updated_at != null)
		{
			stmt.bindLong(5, updated_at.getTime());
		}
	}

	@Override
	protected void attachEntity(ATaddress_jobs entity)
	{
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset)
	{
		// There is no key column, so readKey, getKey and updateKeyAfterInsert return null, and the
		// rowid from an insert is discarded.
		return null;
	}

	/** @inheritdoc */
	@Override
	public ATaddress_jobs readEntity(Cursor cursor, int offset)
	{
		// offset is the cursor index of this entity's first column. With offset 3, job_id is read
		// from column 3 and updated_at from column 7. An SQL NULL becomes a null Date, not
		// Date(0).
		ATaddress_jobs entity = new ATaddress_jobs( //
				cursor.getLong(offset + 0), // job_id
				cursor.getLong(offset + 1), // address_id
				cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
				cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
				cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ATaddress_jobs entity, int offset)
	{
		entity.setJob_id(cursor.getLong(offset + 0));
		entity.setAddress_id(cursor.getLong(offset + 1));
		entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
		entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
		entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(ATaddress_jobs entity, long rowId)
	{
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(ATaddress_jobs entity)
	{
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable()
	{
		return true;
	}

	/** Internal query to resolve the "aTaddress_jobs" to-many relationship of ATjobs. */
	public List<ATaddress_jobs> _queryATjobs_ATaddress_jobs(long job_id)
	{
		// The lock ensures that only one thread builds and stores the shared query.
		synchronized (this)
		{
			if (aTjobs_ATaddress_jobsQuery == null)
			{
				QueryBuilder<ATaddress_jobs> queryBuilder = queryBuilder();
				// eq(null) leaves parameter 0 as a placeholder, which setParameter fills on each
				// call.
				queryBuilder.where(Properties.Job_id.eq(null));
				aTjobs_ATaddress_jobsQuery = queryBuilder.build();
			}
		}
		// forCurrentThread gives this thread its own copy, so setting the parameter does not race
		// with another thread running the same query.
		Query<ATaddress_jobs> query = aTjobs_ATaddress_jobsQuery.forCurrentThread();
		query.setParameter(0, job_id);
		return query.list();
	}

	/** Internal query to resolve the "aTaddress_jobs" to-many relationship of ATaddresses. */
	public List<ATaddress_jobs> _queryATaddresses_ATaddress_jobs(long address_id)
	{
		synchronized (this)
		{
			if (aTaddresses_ATaddress_jobsQuery == null)
			{
				QueryBuilder<ATaddress_jobs> queryBuilder = queryBuilder();
				queryBuilder.where(Properties.Address_id.eq(null));
				aTaddresses_ATaddress_jobsQuery = queryBuilder.build();
			}
		}
		Query<ATaddress_jobs> query = aTaddresses_ATaddress_jobsQuery.forCurrentThread();
		query.setParameter(0, address_id);
		return query.list();
	}

}
