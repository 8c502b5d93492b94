/*
 * Holds the package-level log tag constant for the upload classes in this package.
 */
package com.telrirex.octopi.sync.uploads

const val TAG = "SimpleUploads"
