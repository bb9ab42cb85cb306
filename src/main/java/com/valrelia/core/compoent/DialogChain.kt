package com.valrelia.core.compoent

/**
 * The chain a DialogInterceptor acts on.
 */
class DialogChain
