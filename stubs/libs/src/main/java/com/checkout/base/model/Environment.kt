package com.checkout.base.model

/** Stand-in for Checkout.com's SDK (not served here): the account environment. */
enum class Environment { SANDBOX, PRODUCTION }
