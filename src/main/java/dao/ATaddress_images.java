/*
 * Greenrobot DAO entity for a row that links an address id to an image id and carries deleted,
 * created and updated timestamps. Values come from the constructor, the setters, or JSONToObject.
 * The two to-one getters load the related address and image through the DaoSession on demand and
 * cache each result against the key it was loaded for. delete, update and refresh forward to the
 * DAO that __setDaoSession attaches, and they fail while the entity is detached.
 */
package dao;

import de.greenrobot.dao.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table ATADDRESS_IMAGES.
 */
public class ATaddress_images
{
	private long address_id;
	private long image_id;
	private java.util.Date deleted_at;
	private java.util.Date created_at;
	private java.util.Date updated_at;

	/**
	 * Transient and set only through __setDaoSession; while it is null, relationship getters throw
	 * instead of querying.
	 */
	private transient DaoSession daoSession;

	private transient ATaddress_imagesDao myDao;

	private ATaddresses aTaddresses;
	/**
	 * The address_id for which aTaddresses was loaded; null means it was never loaded.
	 */
	private Long aTaddresses__resolvedKey;

	private ATimages aTimages;
	private Long aTimages__resolvedKey;

	public ATaddress_images()
	{
	}

	public ATaddress_images(long address_id, long image_id, java.util.Date deleted_at, java.util.Date created_at, java.util.Date updated_at)
	{
		this.address_id = address_id;
		this.image_id = image_id;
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
		// Passing null detaches the entity, clearing both the session and myDao.
		myDao = daoSession != null ? daoSession.getATaddress_imagesDao() : null;
	}

	public long getAddress_id()
	{
		return address_id;
	}

	public void setAddress_id(long address_id)
	{
		this.address_id = address_id;
	}

	public long getImage_id()
	{
		return image_id;
	}

	public void setImage_id(long image_id)
	{
		this.image_id = image_id;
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
	public ATaddresses getATaddresses()
	{
		long __key = this.address_id;
		// The getter reloads only when the cached key differs from the current address_id; for
		// example, after setAddress_id changes it from 5 to 7, the next call queries again.
		if (aTaddresses__resolvedKey == null || !aTaddresses__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			ATaddressesDao targetDao = daoSession.getATaddressesDao();
			// The query runs outside the lock, and only the assignment of result and key is
			// synchronized, so the pair is always updated together.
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
		// Null is rejected because address_id is a primitive long column with no way to express
		// "no address".
		if (aTaddresses == null)
		{
			throw new DaoException("To-one property 'address_id' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this)
		{
			this.aTaddresses = aTaddresses;
			// The foreign key and the cache key are both taken from the given object, so the
			// getter returns it without a query.
			address_id = aTaddresses.getId();
			aTaddresses__resolvedKey = address_id;
		}
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	public ATimages getATimages()
	{
		long __key = this.image_id;
		// Same lazy rule for the image: a cached value is reused only while image_id still matches
		// the key it was loaded for.
		if (aTimages__resolvedKey == null || !aTimages__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			ATimagesDao targetDao = daoSession.getATimagesDao();
			ATimages aTimagesNew = targetDao.load(__key);
			synchronized (this)
			{
				aTimages = aTimagesNew;
				aTimages__resolvedKey = __key;
			}
		}
		return aTimages;
	}

	public void setATimages(ATimages aTimages)
	{
		if (aTimages == null)
		{
			throw new DaoException("To-one property 'image_id' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this)
		{
			this.aTimages = aTimages;
			// Keeps image_id in step with the assigned image, so a later update() writes the new
			// link.
			image_id = aTimages.getId();
			aTimages__resolvedKey = image_id;
		}
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
	 */
	public void delete()
	{
		// Requires a prior attach by the DAO, because a plain constructed entity has myDao null.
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
		// All five keys must be present, since getLong and getString throw JSONException on a
		// missing key. The relationship caches are not cleared; the next getter call reloads only
		// if an id changed.
		this.address_id = jsonObject.getLong("address_id");
		this.image_id = jsonObject.getLong("image_id");
		this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
		this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
		this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
	}
}
