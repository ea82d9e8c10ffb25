package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

/**
 * A secure ticket handed to a named attendee (the assign flow).
 */
class AssignSecureTicket
