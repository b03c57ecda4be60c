package com.briratia.hau.service.data

/** Sends the bug report and knows the user's profile and connectivity. */
typealias BugReportHolder = unnamed.GetProfileUseCase
