/*
 * Generic greenDAO data access over the shared DaoManager session. Most methods start a new
 * AsyncSession, set a listener that runs on the main thread and queue a single operation, then
 * report through a callback field inherited from DaoCallbackHolder. queryOne, deleteById and
 * deleteByIds instead run synchronously on the caller's thread. Callers set the matching callback
 * before calling: completionCallback for save, deleteAll and saveAllOfClass; flagCallback for
 * saveAll and update; boolCallback for updateAllOfClass and updateEntity; objectCallback and
 * listCallback for queries.
 */
package com.quavivia.ucarmall.storage.greendao;

import com.quavivia.ucarmall.storage.greendao.db.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

public class DaoRepository<T> extends DaoCallbackHolder{

    private DaoManager daoManager= null;
    public DaoSession session;

    /**
     * The session is captured once at construction, so DaoManager.init must already have run.
     */
    public DaoRepository(){
        daoManager = DaoManager.getInstance();
        session = daoManager.getDbSession();
    }

    /**
     * 查询得到一个结果
     * @param cls   要查询的表对应的实体类
     * @param where     查询条件
     * @param params     查询条件对应的参数
     * @return          返回表对应的实体类
     */
    public T queryOne(Class cls,String where,String[] params){
        // greenDAO appends where to the table's SELECT, so it may begin with WHERE; unique gives
        // null for no row and throws for more than one.
        return (T) session.getDao(cls).queryRawCreate(where,(Object[]) params).unique();
    }

    private void saveEntity(T t){
        AsyncSession asyncSession = session.startAsyncSession();
        // Each operation gets its own AsyncSession, so this listener hears only the insert queued
        // below.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // With no completionCallback set, neither branch fires and the outcome is dropped.
                if(operation.isCompletedSucessfully() && null != completionCallback)
                    completionCallback.onFinished(true);
                else if(null != completionCallback)
                    completionCallback.onFinished(false);
            }
        });
        // A row with the same key is overwritten rather than duplicated.
        asyncSession.insertOrReplace(t);
    }

    /**
     * 删除全部数据
     * @param cls   实体类Class类型对象
     */
    public void deleteAll(Class cls){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if(operation.isCompletedSucessfully() && null != completionCallback)
                    completionCallback.onFinished(true);
                else if(null != completionCallback)
                    completionCallback.onFinished(false);
            }
        });
        // Removes every row of cls's table; completionCallback reports the outcome.
        asyncSession.deleteAll(cls);
    }

    /**
     * 根据主键ID删除数据
     * @param cls   实体类Class类型对象
     * @param id    主键id
     */
    public void deleteById(Class cls,long id){
        ((AbstractDao)session.getDao(cls)).deleteByKey(id);
    }

    /**
     * 将整个情况下的对象组合保存到数据库中
     */
    public void saveAllOfClass(Class cls,List<T> entities){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if(operation.isCompletedSucessfully() && null != completionCallback)
                    completionCallback.onFinished(true);
                else if(null != completionCallback)
                    completionCallback.onFinished(false);
            }
        });
        // All entities are written in one transaction and reported once; a row with an existing
        // key is replaced.
        asyncSession.insertOrReplaceInTx(cls,entities);
    }

    /**
     * 根据查询条件从数据库中获取一个结果
     */
    public void queryUnique(Class cls,Query<T> criteria) {
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                Object result = operation.getResult();
                // The raw result is passed on without checking success, and objectCallback must be
                // set.
                objectCallback.onResult(result);
            }
        });
        asyncSession.queryUnique(criteria);
    }

    /**
     *
     * @param cls       要操作的数据表的实体类类型
     * @param criteria  记录需要满足的条件
     */
    public <T> void queryWhere(Class cls,WhereCondition criteria){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // Success with a match delivers the entity, a miss delivers null and a failure
                // delivers null too.
                if(operation.isCompletedSucessfully() && null!= objectCallback) {
                    Object result = operation.getResult();
                    objectCallback.onResult(result);
                }else if(null != objectCallback){
                    objectCallback.onResult(null);
                }
            }
        });
        // Builds a one-condition query on cls; queryUnique yields one entity or null.
        asyncSession.queryUnique(session.queryBuilder(cls).where(criteria).build());
    }

    /**
     * 保存一个数据对象
     */
    public void save(T obj){
        // Reports through completionCallback like the other saves.
        saveEntity(obj);
    }

    /**
     * 保存一个数据对象组
     */
    public <T> void saveAll(List<T> obj){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if(operation.isCompletedSucessfully() && null != flagCallback)
                    flagCallback.onChanged(true);
                else if(null != flagCallback)
                    flagCallback.onChanged(false);
            }
        });
        // The inserts share one transaction, so one failure rolls back the batch and flagCallback
        // gets false once.
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (T t : obj)
                    session.insertOrReplace(t);
            }
        });
    }

    /**
     * 用于删除指定ID的数据对象组
     * @param cls       数据表对应的实体类
     * @param ids       需要删除的id的对象集合
     */
    public void deleteByIds(Class cls,List<Long> ids){
        ((AbstractDao)session.getDao(cls)).deleteByKeyInTx(ids);
    }


    /**
     * 根据实体另外获取所有的对象数据
     * @param criteria  传入一个Criteria对象或者为null
     */
    public void loadAllWithCallback(Class cls,Query<T> criteria){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // listCallback must be set before calling, since it is used without a null check.
                List result = (List) operation.getResult();
                listCallback.onLoaded(result);
            }
        });
        // A null criteria loads every row of cls; otherwise the query's results are returned.
        if(null == criteria)
            asyncSession.loadAll(cls);
        else
            asyncSession.queryList(criteria);
    }


    /**
     * 更新单个实体对象的数据
     */
    public void update(T obj){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if(operation.isCompletedSucessfully() && null != flagCallback)
                    flagCallback.onChanged(true);
                else if(null != flagCallback)
                    flagCallback.onChanged(false);
            }
        });
        // Wrapped in a transaction so that a failed update is reported to flagCallback as false.
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                session.update(obj);
            }
        });
    }

    /**
     * 更新指定的一组数据，需要指定对应的经历的实体类型
     */
    public <T> void updateAllOfClass(Class cls,List<T>entities){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if(operation.isCompletedSucessfully() && null != boolCallback)
                    boolCallback.onDone(true);
                else if(null != boolCallback)
                    boolCallback.onDone(false);
            }
        });
        // Updates all entities of cls in one transaction and reports to boolCallback once.
        asyncSession.updateInTx(cls,entities);
    }

    /**
     * Same reporting as updateAllOfClass, for a single entity outside any explicit transaction.
     */
    public <T> void updateEntity(T entity){
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
                    @Override
                    public void onAsyncOperationCompleted(AsyncOperation operation) {
                        if(operation.isCompletedSucessfully() && null != boolCallback)
                            boolCallback.onDone(true);
                        else if(null != boolCallback)
                            boolCallback.onDone(false);
                    }
                });
        asyncSession.update(entity);
    }

}
