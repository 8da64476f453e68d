package com.ixrevan.sns.internal.features.data.repository.extensions

/** What the intro's views are built with; the session's ConfigHolder is the one there is. */
interface ApplicantExtensions
