/*
 * Combines three DataKeepers, one for the applicant, one for the config with its feature flags and
 * one for the localized strings, into a SimulationConfigDto snapshot published on dataFlow. Loads
 * go through awaitRefresh, which rebuilds the snapshot with updateDataFlow when the keeper's
 * result differs from its state before the call. refreshAll waits for any status job, loads the
 * applicant and the config in parallel, and then reloads the strings in the background. Status and
 * periodic updates run as separately tracked jobs. An applicantChanged socket message restarts the
 * status update.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.core.domain.DomainConfig
import com.ixrevan.sns.internal.core.domain.DomainSettings
import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.CountryNames
import com.ixrevan.sns.internal.features.data.model.common.Error
import com.ixrevan.sns.internal.features.data.model.common.Loading
import com.ixrevan.sns.internal.features.data.model.common.Success
import com.ixrevan.sns.internal.features.data.repository.common.MsdkRemoteApi
import com.ixrevan.sns.internal.features.domain.navigation.model.SimulationConfigDto
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.tag
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.CoroutineContext

internal class DynamicDataRepository(

    internal val remoteApi: MsdkRemoteApi,

    internal val scope: CoroutineScope,

    private val dispatcher: CoroutineDispatcher,

    internal val domainSettings: DomainSettings,

    internal val domainConfig: DomainConfig,

) : SnsDynamicDataRepository, DynamicRepository {
    companion object {
        private val COUNTRY_CODES = listOf(
            "ARG", "BRA", "ARM", "ATA", "ATF", "ATG", "AUS",
            "AUT", "AZE", "BDI", "BEL", "BEN"
        )

        /** Agreements loaded once and shared by every repository instance. */
        internal val agreementsLoader = AgreementsLoader()
    }

    /**
     * Replaced on each restartPeriodicUpdate, which cancels the previous job first.
     */
    private var periodicJob: Job? = null

    /**
     * Guarded by statusMutex; a restart waits for the running status job rather than cancelling
     * it.
     */
    private var statusJob: Job? = null

    private val statusMutex = Mutex()

    private val dataFlowState = MutableStateFlow<SimulationConfigDto?>(null)

    override val dataFlow: StateFlow<SimulationConfigDto?> = dataFlowState

    internal val applicantKeeper = DataKeeper<Applicant>(scope, dispatcher, LoadApplicantLambda(this), "${tag()} Applicant")

    private val configKeeper = DataKeeper<CountryResolver>(scope, dispatcher, LoadConfigLambda(this), "${tag()} Config and FFs")

    /**
     * The strings updater ignores both the force flag and the current value.
     */
    private val stringsKeeper = DataKeeper<LocalizedStrings?>(scope, dispatcher, { _, _ -> LoadLocalizationLambda(this).invoke() }, "${tag()} Strings")

    private suspend fun restartStatusUpdate(scope: CoroutineScope) {
        statusMutex.withLock {
            // The join runs while holding the lock, so each status job starts only after the
            // previous one has finished and two never overlap.
            statusJob?.join()
            statusJob = scope.launch(dispatcher, block = { UpdateStatusLambda(this@DynamicDataRepository)() })
        }
    }

    /**
     * Maps the config keeper's response to its config: Success(config) when data is present, Error
     * with the throwable and the previous value's config after a failure, and Loading otherwise.
     */
    suspend fun loadConfig(force: Boolean): ApiResponse<ConfigResult> {
        // Captured before the load so awaitRefresh can compare it with the new result.
        val old = configKeeper.state.value
        val res = old.awaitRefresh {
            configKeeper.getAsResult(force)
        }
        return res.data()?.config?.let {
            Success(it)
        } ?: if (res is Error) {
            Error(res.throwable, res.valueOrNull()?.config)
        } else {
            Loading()
        }
    }

    suspend fun configResult(force: Boolean): Any? = loadConfig(force).result()

    fun updateDataFlow() {
        // visible is true only when a config is present and CountryNames.isValid accepts it;
        // otherwise it is false.
        val hasResolved = configKeeper.state.value.data()?.config?.let { config ->
            CountryNames.isValid(config)
        } ?: false

        val currApplicant = applicantKeeper.state.value
        val currConfig = configKeeper.state.value
        val currStrings = stringsKeeper.state.value
        val strings = SimulationConfigDto(
            applicant = currApplicant,
            config = currConfig.data()?.config?.let {
                Success(it)
            } ?: if (currConfig is Error) {
                Error(currConfig.throwable, currConfig.valueOrNull()?.config)
            } else {
                Loading()
            },
            strings = currStrings,
            ff = currConfig.data()?.let {
                // The feature flags follow the same Success, Error or Loading choice as the
                // config, taken from the same keeper state.
                Success(it.featureFlags)
            } ?: if (currConfig is Error) {
                Error(currConfig.throwable, currConfig.valueOrNull()?.featureFlags)
            } else {
                Loading()
            },
            visible = hasResolved
        )
        // A stale snapshot is dropped unless the config carries an error, so errors still reach
        // subscribers.
        if (strings.isStale() && currConfig.error() == null) {
            SnsLog.Common.logger.d("DataRepository", "updateDataFlow: skipping ...", null)
            return
        }
        dataFlowState.value = strings
    }

    override fun currentConfig(): ConfigResult? {
        return configKeeper.state.value.data()?.config
    }

    override suspend fun refreshAll() {
        // Waits for a running status update before loading, so the two do not overlap.
        statusJob?.join()
        // Loads the config first if it is missing, so configResult(false) below normally reads the
        // cached value instead of loading again.
        configKeeper.refreshIfEmpty()
        // The applicant load is forced, and awaitAll suspends until both loads finish.
        awaitAll(
            scope.async { fetchApplicantResult(true) },
            scope.async { configResult(false) }
        )
        // Not awaited: refreshAll returns before the country names and strings have been updated.
        scope.launch {
            configKeeper.state.value.data()?.config?.let {
                CountryNames.updateNames(it.localization)
            }
            refreshStrings()
        }
    }

    /**
     * Always forced, so the strings are reloaded on every call.
     */
    override suspend fun refreshStrings(): Any? {
        return stringsKeeper.state.value.awaitRefresh {
            stringsKeeper.getAsResult(true)
        }.result()
    }

    override suspend fun currApplicant(force: Boolean): ApiResponse<Applicant> {
        return applicantKeeper.state.value.awaitRefresh {
            applicantKeeper.getAsResult(force)
        }
    }

    suspend fun fetchApplicantResult(force: Boolean): Any? {
        return currApplicant(force).result()
    }

    internal fun restartPeriodicUpdate() {
        periodicJob?.cancel()
        // Runs on the repository's own scope and dispatcher; the new job replaces the one
        // cancelled above.
        periodicJob = scope.launch(dispatcher, block = { with(PeriodicDataUpdateLambda(this@DynamicDataRepository)) { invoke() } })
    }

    /** A level change reloads the config and feature flags of the new level. */
    internal val levelKeeper get() = configKeeper

    /** The level's strings and agreements, reloaded after a level change. */
    internal val dataKeeper get() = stringsKeeper

    /** Where the repository's own jobs run. */
    val context: CoroutineContext get() = dispatcher

    /** Re-reads the applicant status; a level change also reloads config and strings. */
    suspend fun processData(scope: CoroutineScope) = restartStatusUpdate(scope)

    /**
     * Uses the repository's own scope for the status job.
     */
    suspend fun processData() = restartStatusUpdate(scope)

    /** A status update has finished: subscribers get the new snapshot. */
    fun onUpdateFinished() = updateDataFlow()

    suspend fun fetchApplicantConfig(force: Boolean): ApiResponse<ConfigResult> = loadConfig(force)

    /** The config's document type definitions (country to idDocType to its fields, such as doubleSided). */
    suspend fun fetchResponse(): DocTypeDefinitions? = (loadConfig(false).result() as ConfigResult?)?.let { DocTypeDefinitions(it.docTypes) }

    override suspend fun fetchApplicant(force: Boolean): ApiResponse<Applicant> = currApplicant(force)

    /**
     * cached=true means no forced load. It throws the response's error, or IllegalStateException
     * when there is neither data nor an error.
     */
    override suspend fun getApplicant(cached: Boolean): Applicant = currApplicant(!cached).let {
        it.data() ?: throw (it.error() ?: IllegalStateException("applicant is not loaded"))
    }

    /**
     * Returns null while the strings are not loaded; otherwise it resolves the key through
     * LocalizedStrings.localized.
     */
    override fun getString(key: String): String? = stringsKeeper.state.value.valueOrNull()?.localized(key)

    /** The strings loaded so far (key to text); empty before they load. */
    fun currentStrings(): Map<String, String> = stringsKeeper.state.value.valueOrNull()?.strings.orEmpty()

    override fun refresh() {
        scope.launch(dispatcher) {
            // A failed refresh keeps the last values (Error) and is only logged here.
            try {
                refreshAll()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope still stops this coroutine instead of
                // being logged as a failure.
                throw e
            } catch (t: Throwable) {
                SnsLog.Common.logger.e("DataRepository", "refresh failed: ${t.message}", t)
            }
        }
    }

    /**
     * The socket says {"type": ...}; an applicantChanged message re-reads the applicant, other
     * types are only logged.
     */
    override fun onSocketMessage(message: String) {
        // Malformed JSON, a non-object message, a missing type or a non-primitive type all yield
        // null through runCatching.
        val type = runCatching { Json.parseToJsonElement(message).jsonObject["type"]?.jsonPrimitive?.content }.getOrNull()
        SnsLog.Common.logger.d("DataRepository", "socket message: $type", null)
        if (type == "applicantChanged") {
            // Runs on the repository's dispatcher and does not wait for the status job to start.
            scope.launch(context) { processData() }
        }
    }

    // Runs the block and republishes the combined data flow when the result differs from the previous state.
    private suspend fun <T> Any?.awaitRefresh(block: suspend () -> T): T {
        val result = block()
        // The receiver is the state captured before the block, and it is compared with equals, so
        // an equal result skips updateDataFlow.
        if (this != result) {
            updateDataFlow()
        }
        return result
    }
}

/** The document type definitions of the session config, as nested maps. */
class DocTypeDefinitions(val values: Map<String, Any?>)
