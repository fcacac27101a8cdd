/*
 * Greenrobot DAO entity for a row that links a job id to an address id and carries deleted,
 * created and updated timestamps. Values come from the constructor, the setters, or JSONToObject.
 * The getters for the job and the address load the related row through the DaoSession the first
 * time they are needed, and again whenever the id no longer matches the key last loaded. delete,
 * update and refresh forward to the DAO set by __setDaoSession and throw DaoException while the
 * entity is detached.
 */
package dao;

import de.greenrobot.dao.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table ATADDRESS_JOBS.
 */
public class ATaddress_jobs
{
	private long job_id;
	private long address_id;
	private java.util.Date deleted_at;
	private java.util.Date created_at;
	private java.util.Date updated_at;

	/**
	 * Transient and set only by __setDaoSession; while it is null, the relationship getters cannot
	 * query and throw.
	 */
	private transient DaoSession daoSession;

	private transient ATaddress_jobsDao myDao;

	private ATjobs aTjobs;
	/**
	 * The job_id that aTjobs was loaded for; null means the job has not been fetched yet.
	 */
	private Long aTjobs__resolvedKey;

	private ATaddresses aTaddresses;
	private Long aTaddresses__resolvedKey;

	public ATaddress_jobs()
	{
	}

	public ATaddress_jobs(long job_id, long address_id, java.util.Date deleted_at, java.util.Date created_at, java.util.Date updated_at)
	{
		this.job_id = job_id;
		this.address_id = address_id;
		this.deleted_at = deleted_at;
		this.created_at = created_at;
		this.updated_at = updated_at;
	}

	/**
	 * called by internal mechanisms, do not call yourself.
	 */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Both fields move together: a null session also clears myDao, which disables delete,
		// update and refresh.
		myDao = daoSession != null ? daoSession.getATaddress_jobsDao() : null;
	}

	public long getJob_id()
	{
		return job_id;
	}

	public void setJob_id(long job_id)
	{
		this.job_id = job_id;
	}

	public long getAddress_id()
	{
		return address_id;
	}

	public void setAddress_id(long address_id)
	{
		this.address_id = address_id;
	}

	public java.util.Date getDeleted_at()
	{
		return deleted_at;
	}

	public void setDeleted_at(java.util.Date deleted_at)
	{
		this.deleted_at = deleted_at;
	}

	public java.util.Date getCreated_at()
	{
		return created_at;
	}

	public void setCreated_at(java.util.Date created_at)
	{
		this.created_at = created_at;
	}

	public java.util.Date getUpdated_at()
	{
		return updated_at;
	}

	public void setUpdated_at(java.util.Date updated_at)
	{
		this.updated_at = updated_at;
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	public ATjobs getATjobs()
	{
		long __key = this.job_id;
		// A cached job is returned only while job_id still equals its key; for example, after
		// setJob_id(9) replaces 4, the next call loads job 9.
		if (aTjobs__resolvedKey == null || !aTjobs__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			ATjobsDao targetDao = daoSession.getATjobsDao();
			// The load runs before the lock is taken, and the synchronized block stores result and
			// key together so they never disagree.
			ATjobs aTjobsNew = targetDao.load(__key);
			synchronized (this)
			{
				aTjobs = aTjobsNew;
				aTjobs__resolvedKey = __key;
			}
		}
		return aTjobs;
	}

	public void setATjobs(ATjobs aTjobs)
	{
		// Rejected because job_id is a primitive long and has no null value.
		if (aTjobs == null)
		{
			throw new DaoException("To-one property 'job_id' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this)
		{
			this.aTjobs = aTjobs;
			// The id is copied from the given job and recorded as the resolved key, so getATjobs
			// returns this object without a query.
			job_id = aTjobs.getId();
			aTjobs__resolvedKey = job_id;
		}
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	public ATaddresses getATaddresses()
	{
		long __key = this.address_id;
		// Same rule for the address: it is reloaded when address_id differs from the key it was
		// last loaded for.
		if (aTaddresses__resolvedKey == null || !aTaddresses__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			ATaddressesDao targetDao = daoSession.getATaddressesDao();
			ATaddresses aTaddressesNew = targetDao.load(__key);
			synchronized (this)
			{
				aTaddresses = aTaddressesNew;
				aTaddresses__resolvedKey = __key;
			}
		}
		return aTaddresses;
	}

	public void setATaddresses(ATaddresses aTaddresses)
	{
		if (aTaddresses == null)
		{
			throw new DaoException("To-one property 'address_id' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this)
		{
			this.aTaddresses = aTaddresses;
			// Keeps address_id matching the assigned address, so the next update() stores the new
			// link.
			address_id = aTaddresses.getId();
			aTaddresses__resolvedKey = address_id;
		}
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
	 */
	public void delete()
	{
		// The entity must have been attached by its DAO first; a freshly constructed one has myDao
		// null.
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
	 */
	public void update()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
	 */
	public void refresh()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}
	
	public void JSONToObject(JSONObject jsonObject) throws JSONException
	{
		// Every one of the five keys is required, since getLong and getString throw JSONException
		// when a key is missing. The cached relations are left in place and reload on next access
		// only if job_id or address_id changed.
		this.job_id = jsonObject.getLong("job_id");
		this.address_id = jsonObject.getLong("address_id");
		this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
		this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
		this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
	}
}
