package com.dranotix.tickets.login

/** Login entry of the tickets SDK. */
class TMLoginApi {
    /** The backends a fan signs in to. */
    enum class BackendName { HOST, ARCHTICS, MICROFLEX }
}
