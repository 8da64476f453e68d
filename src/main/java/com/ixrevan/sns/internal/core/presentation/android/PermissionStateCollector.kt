/*
 * Suspends until the controller's grantedPermissions holds a non-null set and returns that first
 * set; peekPermissions limits the wait.
 */
package com.ixrevan.sns.internal.core.presentation.android

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class PermissionStateCollector(private val owner: PermissionController2) {

    suspend fun collect(): Set<Permission>? = owner.grantedPermissions.filterNotNull().first()
}
