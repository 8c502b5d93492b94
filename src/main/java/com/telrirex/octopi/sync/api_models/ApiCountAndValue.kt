/*
 * Pairs an integer count with an integer value, both read-only.
 */
package com.telrirex.octopi.sync.api_models

data class ApiCountAndValue(val count: Int, val value: Int)
