/*
 * Greenrobot DAO for the ATADDRESS_IMAGES link table, which has no primary key, so its key type is
 * Void and every key hook returns null. It creates and drops the table with a unique index on the
 * address and image pair, and maps entities to statement slots and cursor columns by the fixed
 * positions 0 to 4. Dates are stored as epoch milliseconds, and a null Date becomes SQL NULL. Two
 * cached, parameterized queries serve the to-many sides of addresses and images, and the deep
 * methods join both related tables into one SELECT, then split each row back into entities by
 * column offset.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table ATADDRESS_IMAGES.
 */
public class ATaddress_imagesDao extends AbstractDao<ATaddress_images, Void>
{

	public static final String TABLENAME = "ATADDRESS_IMAGES";

	/**
	 * Properties of entity ATaddress_images.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{
		/**
		 * Each ordinal must match the column's position in createTable, bindValues and readEntity;
		 * reordering one means reordering all of them.
		 */
		public final static Property Address_id = new Property(0, long.class, "address_id", false, "ADDRESS_ID");
		public final static Property Image_id = new Property(1, long.class, "image_id", false, "IMAGE_ID");
		public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
		public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
		public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
	}

	private DaoSession daoSession;

	private Query<ATaddress_images> aTaddresses_ATaddress_imagesQuery;
	private Query<ATaddress_images> aTimages_ATaddress_imagesQuery;

	private String selectDeep;

	public ATaddress_imagesDao(DaoConfig config)
	{
		super(config);
	}

	public ATaddress_imagesDao(DaoConfig config, DaoSession daoSession)
	{
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists)
	{
		// The same prefix is applied to the CREATE UNIQUE INDEX statement, so ifNotExists guards
		// both statements.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Dates are INTEGER millisecond columns; the unique index built next rejects a second row
		// with the same ADDRESS_ID and IMAGE_ID pair.
		db.execSQL("CREATE TABLE " + constraint + "'ATADDRESS_IMAGES' (" + //
				"'ADDRESS_ID' INTEGER NOT NULL ," + // 0: address_id
				"'IMAGE_ID' INTEGER NOT NULL ," + // 1: image_id
				"'DELETED_AT' INTEGER," + // 2: deleted_at
				"'CREATED_AT' INTEGER," + // 3: created_at
				"'UPDATED_AT' INTEGER);"); // 4: updated_at
		// Add Indexes
		db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATADDRESS_IMAGES_ADDRESS_ID_IMAGE_ID ON ATADDRESS_IMAGES" + " (ADDRESS_ID,IMAGE_ID);");
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists)
	{
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATADDRESS_IMAGES'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, ATaddress_images entity)
	{
		// The statement is reused across rows, so bindings are cleared first; a null date then
		// leaves its slot unbound and it is written as NULL instead of carrying over the previous
		// row's value. Slots are 1-based, so slot = property ordinal + 1.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getAddress_id());
		stmt.bindLong(2, entity.getImage_id());

		java.util.Date deleted_at = entity.getDeleted_at();
		if (deleted_at != null)
		{
			// Milliseconds since the epoch; readEntity rebuilds the Date from the same value.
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
	protected void attachEntity(ATaddress_images entity)
	{
		super.attachEntity(entity);
		// Hands the session to the entity so its lazy relationships and delete, update and refresh
		// work.
		entity.__setDaoSession(daoSession);
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset)
	{
		// With no primary key there is no key to read; getKey and updateKeyAfterInsert return null
		// for the same reason.
		return null;
	}

	/** @inheritdoc */
	@Override
	public ATaddress_images readEntity(Cursor cursor, int offset)
	{
		// The offset lets reading start partway through a row; loadCurrentDeep calls in with this
		// table's columns first, at offset 0.
		ATaddress_images entity = new ATaddress_images( //
				cursor.getLong(offset + 0), // address_id
				cursor.getLong(offset + 1), // image_id
				cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
				cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
				cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ATaddress_images entity, int offset)
	{
		// This overload overwrites an existing instance in place instead of allocating a new one.
		entity.setAddress_id(cursor.getLong(offset + 0));
		entity.setImage_id(cursor.getLong(offset + 1));
		entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
		entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
		entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(ATaddress_images entity, long rowId)
	{
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(ATaddress_images entity)
	{
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable()
	{
		return true;
	}

	/** Internal query to resolve the "aTaddress_images" to-many relationship of ATaddresses. */
	public List<ATaddress_images> _queryATaddresses_ATaddress_images(long address_id)
	{
		synchronized (this)
		{
			// The query is built once under the lock, with eq(null) as a placeholder parameter;
			// forCurrentThread then gives each thread its own instance, so setParameter(0, ...) on
			// one thread does not disturb another.
			if (aTaddresses_ATaddress_imagesQuery == null)
			{
				QueryBuilder<ATaddress_images> queryBuilder = queryBuilder();
				queryBuilder.where(Properties.Address_id.eq(null));
				aTaddresses_ATaddress_imagesQuery = queryBuilder.build();
			}
		}
		Query<ATaddress_images> query = aTaddresses_ATaddress_imagesQuery.forCurrentThread();
		query.setParameter(0, address_id);
		return query.list();
	}

	/** Internal query to resolve the "aTaddress_images" to-many relationship of ATimages. */
	public List<ATaddress_images> _queryATimages_ATaddress_images(long image_id)
	{
		synchronized (this)
		{
			if (aTimages_ATaddress_imagesQuery == null)
			{
				QueryBuilder<ATaddress_images> queryBuilder = queryBuilder();
				// Same pattern as the address query, keyed on IMAGE_ID instead.
				queryBuilder.where(Properties.Image_id.eq(null));
				aTimages_ATaddress_imagesQuery = queryBuilder.build();
			}
		}
		Query<ATaddress_images> query = aTimages_ATaddress_imagesQuery.forCurrentThread();
		query.setParameter(0, image_id);
		return query.list();
	}

	/**
	 * Builds, and caches, the SELECT joining ATADDRESSES and ATIMAGES to this table.
	 */
	protected String getSelectDeep()
	{
		// Built once and cached. It reads the related DAOs from daoSession, so it needs the
		// session supplied by the two-argument constructor.
		if (selectDeep == null)
		{
			StringBuilder builder = new StringBuilder("SELECT ");
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T0", daoSession.getATaddressesDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T1", daoSession.getATimagesDao().getAllColumns());
			builder.append(" FROM ATADDRESS_IMAGES T");
			// LEFT JOIN keeps link rows whose address or image row is missing; their joined
			// columns come back NULL.
			builder.append(" LEFT JOIN ATADDRESSES T0 ON T.'ADDRESS_ID'=T0.'_id'");
			builder.append(" LEFT JOIN ATIMAGES T1 ON T.'IMAGE_ID'=T1.'_id'");
			// The trailing space lets callers append a WHERE clause directly.
			builder.append(' ');
			selectDeep = builder.toString();
		}
		return selectDeep;
	}

	protected ATaddress_images loadCurrentDeep(Cursor cursor, boolean lock)
	{
		// Row layout: this table's columns, then the address columns, then the image columns. With
		// 5 columns here, address columns start at 5; if the address table has n columns, image
		// columns start at 5 + n.
		ATaddress_images entity = loadCurrent(cursor, 0, lock);
		int offset = getAllColumns().length;

		ATaddresses aTaddresses = loadCurrentOther(daoSession.getATaddressesDao(), cursor, offset);
		// Null when the LEFT JOIN found no address, and the setter would throw on null, so the
		// link is only set when a row exists.
		if (aTaddresses != null)
		{
			entity.setATaddresses(aTaddresses);
		}
		offset += daoSession.getATaddressesDao().getAllColumns().length;

		ATimages aTimages = loadCurrentOther(daoSession.getATimagesDao(), cursor, offset);
		if (aTimages != null)
		{
			entity.setATimages(aTimages);
		}

		return entity;
	}

	public ATaddress_images loadDeep(Long key)
	{
		// Returns null for a null key or when no row matches, and throws when more than one row
		// matches.
		assertSinglePk();
		if (key == null)
		{
			return null;
		}

		StringBuilder builder = new StringBuilder(getSelectDeep());
		builder.append("WHERE ");
		SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
		String sql = builder.toString();

		String[] keyArray = new String[] { key.toString() };
		// The key is passed as a bound argument rather than concatenated into the SQL.
		Cursor cursor = db.rawQuery(sql, keyArray);

		try
		{
			boolean available = cursor.moveToFirst();
			if (!available)
			{
				return null;
			}
			else if (!cursor.isLast())
			{
				throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
			}
			return loadCurrentDeep(cursor, true);
		}
		finally
		{
			cursor.close();
		}
	}

	/** Reads all available rows from the given cursor and returns a list of new ATaddress_images objects. */
	public List<ATaddress_images> loadAllDeepFromCursor(Cursor cursor)
	{
		int count = cursor.getCount();
		List<ATaddress_images> list = new ArrayList<ATaddress_images>(count);

		if (cursor.moveToFirst())
		{
			// The identity scope stays locked for the whole loop, with room reserved for every
			// row.
			if (identityScope != null)
			{
				identityScope.lock();
				identityScope.reserveRoom(count);
			}
			try
			{
				do
				{
					// Passes false because the scope is already locked above.
					list.add(loadCurrentDeep(cursor, false));
				}
				while (cursor.moveToNext());
			}
			finally
			{
				if (identityScope != null)
				{
					identityScope.unlock();
				}
			}
		}
		return list;
	}

	protected List<ATaddress_images> loadDeepAllAndCloseCursor(Cursor cursor)
	{
		try
		{
			return loadAllDeepFromCursor(cursor);
		}
		finally
		{
			// The cursor is closed even if loading throws.
			cursor.close();
		}
	}

	/** A raw-style query where you can pass any WHERE clause and arguments. */
	public List<ATaddress_images> queryDeep(String where, String... selectionArg)
	{
		// The text is appended right after the deep SELECT, so it must begin with its own WHERE or
		// other clause; selectionArg fills its ? placeholders in order.
		Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
		return loadDeepAllAndCloseCursor(cursor);
	}

}
