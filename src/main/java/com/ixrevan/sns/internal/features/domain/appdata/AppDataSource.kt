package com.ixrevan.sns.internal.features.domain.appdata

/**
 * Where applicant data fields take the values the applicant has not entered from. The e-sign
 * review's fields carry their own values, so it is handed on without being asked.
 */
internal class AppDataSource
