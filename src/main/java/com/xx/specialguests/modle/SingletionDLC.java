/*
 * Process-wide holder for two HomeUserBean lists, collects and unLocks, reached only through
 * getmInstance. Both lists start null, and the setters store the reference they are given, so
 * every caller reads and changes the same list objects.
 */
package com.xx.specialguests.modle;

import java.util.List;

public class SingletionDLC {
    private static SingletionDLC instance;
    private List<HomeUserBean> collects;
    private List<HomeUserBean> unLocks;

    private SingletionDLC() {
    }

    //双重校验锁懒汉式单例
    public static SingletionDLC getmInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock keeps two threads from both creating one.
        if (instance == null) {
            synchronized (SingletionDLC.class) {
                if (instance == null) {
                    instance = new SingletionDLC();
                }
            }
        }
        return instance;
    }

    public List<HomeUserBean> getCollects() {
        return collects;
    }

    public List<HomeUserBean> getUnLocks() {
        return unLocks;
    }

    public void setCollects(List<HomeUserBean> collects) {
        this.collects = collects;
    }

    public void setUnLocks(List<HomeUserBean> unLocks) {
        this.unLocks = unLocks;
    }
}
