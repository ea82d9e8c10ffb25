package com.dranotix.tickets.login

/** The signed-in fan's account details. */
class UserInfoManager(var memberId: String = "")
