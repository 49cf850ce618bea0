/*
 * Builds one session-scoped set of the four entity DAOs over the shared database. For each DAO
 * class, the constructor clones the config that DaoMaster registered and gives the clone its own
 * identity scope of the requested type. Each session therefore caches entities separately. It then
 * creates each DAO on its clone and registers it under its entity class, so the session's generic
 * operations can pick the right DAO. clear() empties all four caches at once.
 */
package com.quavivia.ucarmall.storage.greendao.db;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;
import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;
import com.quavivia.ucarmall.searchcarsource.model.CityInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
	private final CityInfoDao cityInfoDao;
	private final CarBrandBeanDao carBrandBeanDao;
	private final CarSerieBeanDao carSerieBeanDao;
	private final CarModelBeanDao carModelBeanDao;

	private final DaoConfig cityInfoIdentityScope;
	private final DaoConfig carBrandBeanIdentityScope;
	private final DaoConfig carSerieBeanIdentityScope;
	private final DaoConfig carModelBeanIdentityScope;

	public DaoSession(Database db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		// Cloning keeps the master's shared config free of this session's identity scope; the
		// class must already be registered in daoConfigMap by DaoMaster.
		cityInfoIdentityScope = daoConfigMap.get(CityInfoDao.class).clone();
		cityInfoIdentityScope.initIdentityScope(type);

		carBrandBeanIdentityScope = daoConfigMap.get(CarBrandBeanDao.class).clone();
		carBrandBeanIdentityScope.initIdentityScope(type);

		carSerieBeanIdentityScope = daoConfigMap.get(CarSerieBeanDao.class).clone();
		carSerieBeanIdentityScope.initIdentityScope(type);

		carModelBeanIdentityScope = daoConfigMap.get(CarModelBeanDao.class).clone();
		carModelBeanIdentityScope.initIdentityScope(type);
		
		// DAOs are created only after every scope is initialised, because each one takes its
		// config as it stands at construction.
		cityInfoDao = new CityInfoDao(cityInfoIdentityScope, this);
		carBrandBeanDao = new CarBrandBeanDao(carBrandBeanIdentityScope, this);
		carSerieBeanDao = new CarSerieBeanDao(carSerieBeanIdentityScope, this);
		carModelBeanDao = new CarModelBeanDao(carModelBeanIdentityScope, this);

		// Maps each entity class to its DAO so the session's generic insert and load calls can
		// route by object type.
		registerDao(CityInfo.class, cityInfoDao);
		registerDao(CarBrandBean.class, carBrandBeanDao);
		registerDao(CarSerieBean.class, carSerieBeanDao);
		registerDao(CarModelBean.class, carModelBeanDao);
	}

	/**
	 * Clearing the caches makes later loads read from the database again; objects already handed
	 * out are not changed.
	 */
	public void clear() {
		cityInfoIdentityScope.clearIdentityScope();
		carBrandBeanIdentityScope.clearIdentityScope();
		carSerieBeanIdentityScope.clearIdentityScope();
		carModelBeanIdentityScope.clearIdentityScope();
	}

	public CityInfoDao getCityInfoDao() {
		return cityInfoDao;
	}

	public CarBrandBeanDao getCarBrandBeanDao() {
		return carBrandBeanDao;
	}

	public CarSerieBeanDao getCarSerieBeanDao() {
		return carSerieBeanDao;
	}

	public CarModelBeanDao getCarModelBeanDao() {
		return carModelBeanDao;
	}

}
