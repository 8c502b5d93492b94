/*
 * Gathers portfolio data from several API calls into one sync task and writes it to the database
 * in a single save. onStart queues either a single-portfolio fetch plus its members or the
 * portfolio list fetch, as NullSafe.resolve picks on portfolioId, and it queues the project and
 * KPI fetches in both cases. Each inner fetch only copies its data into a field of this outer
 * task. onSave then reads those fields, so it relies on the inner saves having filled them first;
 * any field left unset keeps its empty default.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import util.NullSafe
import com.telrirex.android.syncmanager.SyncTask
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiPortfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolioKpi
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject

class PortfolioSync(private val portfolioId: Long? = null) : SyncTask<Any>(SyncManager.getInstance()) {
    /**
     * Set only by PortfolioFetch; onSave resolves on this field to pick insert for one portfolio
     * or replaceAll for the list.
     */
    private var portfolio: ApiPortfolio? = null
    /**
     * Filled only by PortfolioListFetch and otherwise left as an empty list.
     */
    private var portfolios: List<ApiPortfolio> = ArrayList()
    private var projects: List<ApiPortfolioProject> = ArrayList()
    private var kpis: List<ApiPortfolioKpi> = ArrayList()
    /**
     * Filled only by PortfolioMembersFetch, and only the insert branch of onSave passes it on.
     */
    private var members: List<ApiPortfolioMember> = ArrayList()

    override fun onStart() {
        // The first lambda gets the id and queues the single-portfolio fetches; the second queues
        // the list fetch.
        NullSafe.resolve(portfolioId, { id ->
            addFetch(PortfolioFetch(id))
            addFetch(PortfolioMembersFetch(id))
        }, {
            addFetch(PortfolioListFetch())
        })

        // Projects and KPIs are requested without any portfolio id, so both branches receive the
        // same lists.
        addFetch(PortfolioProjectsFetch())
        addFetch(PortfolioKpisFetch())
    }

    /**
     * The first branch stores the single portfolio with projects, KPIs and members; the second
     * replaces all portfolios, projects and KPIs and does not pass members.
     */
    override fun onSave() {
        NullSafe.resolve(
                portfolio,
                { AppDatabase.get().portfolioDao().insert(it, projects, kpis, members) },
                { AppDatabase.get().portfolioDao().replaceAll(portfolios, projects, kpis) })

    }

    /**
     * The fetch classes are inner so their fetchOnSave can assign the outer fields. All five turn
     * caching off and leave the database write to the outer onSave.
     */
    private inner class PortfolioListFetch : CachedFetchTask<List<ApiPortfolio>>() {

        init {
            setCacheEnabled(false)
        }

        override fun fetchOnSave() {
            portfolios = data
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiPortfolio>>) {
            service.getPortfolios(callback)
        }
    }

    /**
     * This non-null portfolioId shadows the outer nullable one, so fetch and fetchOnSave use the
     * id passed at construction.
     */
    private inner class PortfolioFetch(private val portfolioId: Long) : CachedFetchTask<ApiPortfolio>() {

        init {
            setCacheEnabled(false)
        }

        /**
         * The comment and access-list syncs are enqueued on the SyncManager as separate work, and
         * only after the portfolio has arrived.
         */
        override fun fetchOnSave() {
            portfolio = data
            val reference = CommentTypeId.Portfolio(portfolioId)
            SyncManager.getInstance().enqueue(CommentsSync(reference))
            // AccessibleGroupsFetch takes a String id, so a portfolio id of 42 is passed as "42".
            SyncManager.getInstance().enqueue(AccessibleGroupsFetch(AccessibleGroupOrUser.ArtifactType.MONITORITEM, portfolioId.toString()))
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiPortfolio>) {
            service.getPortfolio(portfolioId, callback)
        }
    }

    private inner class PortfolioProjectsFetch : CachedFetchTask<List<ApiPortfolioProject>>() {

        init {
            setCacheEnabled(false)
        }

        override fun fetchOnSave() {
            projects = data
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiPortfolioProject>>) {
            service.getPortfolioProjects(callback)
        }
    }

    private inner class PortfolioKpisFetch : CachedFetchTask<List<ApiPortfolioKpi>>() {

        init {
            setCacheEnabled(false)
        }

        override fun fetchOnSave() {
            kpis = data
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiPortfolioKpi>>) {
            service.getPortfolioKpis(callback)
        }
    }

    /**
     * Takes its own non-null id, like PortfolioFetch, because the members request needs a specific
     * portfolio.
     */
    private inner class PortfolioMembersFetch(private val portfolioId: Long) : CachedFetchTask<List<ApiPortfolioMember>>() {

        init {
            setCacheEnabled(false)
        }

        override fun fetchOnSave() {
            members = data
        }

        override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiPortfolioMember>>) {
            service.getPortfolioMembers(portfolioId, callback)
        }
    }
}
