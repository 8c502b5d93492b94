/*
 * Base ViewModel that exposes a query as table-watching live data. The first call to observe,
 * observeForever or refresh builds it from getTableNames, and each background load calls loadData.
 * Because this is lazy, subclass fields such as observedTables are set before getTableNames is
 * called, which happens only once.
 */
package app.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.DBTableObserver
import com.telrirex.octopi.data.DBTableObserverLiveData

abstract class DatabaseObserverViewModel<DATA> : ViewModel() {

	private val liveData : DBTableObserverLiveData<DATA> by lazy {
		val tableNames = getTableNames()
		DBTableObserverLiveData(object : DBTableObserver<DATA>(tableNames) {
			override fun onLoadInBackground(): DATA {
				return loadData(AppDatabase.get())
			}
		}) }

	protected abstract fun getTableNames(): Array<String>

	protected abstract fun loadData(db: AppDatabase) : DATA

	fun observe(owner: LifecycleOwner, observer: Observer<DATA?>) {
		liveData.observe(owner, observer)
	}

	fun observeForever(observer: Observer<DATA?>) {
		liveData.observeForever(observer)
	}

	fun refresh() {
		liveData.forceLoad()
	}

}
