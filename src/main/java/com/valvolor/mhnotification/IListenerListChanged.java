/*
 * Receives the AppInfo list once InitRunnable has built it; NoticeManager implements it to store
 * the list.
 */
package com.valvolor.mhnotification;

import java.util.List;

/**
 * @Description: 应用列表数据变化回调
 */
public interface IListenerListChanged {

    void onListenerListChanged(List<AppInfo> list);

}
