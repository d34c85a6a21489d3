// Stand-in for the reader SDK's (com.calnovo.sdk) API configuration: the credentials and ids the
// reader talks to its backend with. The stand-in only keeps them.
package com.calnovo.sdk

data class CalnovoApiConfiguration(
    val clientId: String,
    val clientSecret: String,
    val newsstandId: Int,
    val applicationId: Int,
    val projectId: Int,
    val trackingId: String,
    val host: String
)
