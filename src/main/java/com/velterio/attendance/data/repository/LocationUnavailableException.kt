/*
 * A plain Exception subclass that adds nothing beyond its message.
 */
package com.velterio.attendance.data.repository

class LocationUnavailableException(message: String) : Exception(message)
